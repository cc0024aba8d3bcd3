/*
 * Receives the result of one photo upload and records it against the slot the activity is filling.
 * activity.photoSlot is read when the result arrives and selects which of four photo fields a
 * success fills or which preview a failure resets, so it must still name the uploaded slot at that
 * moment. Nothing runs once the activity is finishing.
 */
package com.jh.PassengerCarCarNet.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class ForgetSecurityUploadHandler implements Handler.Callback {
    final ForgetSecurityActivity activity;
    ForgetSecurityUploadHandler(ForgetSecurityActivity _target) {
        activity = _target;
    }
    public boolean handleMessage(Message msg) {
        if(!activity.isFinishing()) 
        {
            // The wait dialog is closed for every result, success or failure.
            activity.dismissWaitDialog();
            switch (msg.what) 
            {
                case 200 : 
                    // Slots 0, 1 and 2 map to their own fields; any other value, including 3,
                    // stores into photoSetBack.
                    if(activity.photoSlot==0)
                        activity.photoTagFront = (String)msg.obj;
                    else if(activity.photoSlot==1)
                        activity.photoTagBack = (String)msg.obj;
                    else if(activity.photoSlot==2)
                        activity.photoSetFront = (String)msg.obj;
                    else
                        activity.photoSetBack = (String)msg.obj;
                    break;
                default : 
                    // A failure clears the preview bitmap and shows the hint text again, so the
                    // slot looks empty; slot values outside 0 to 3 get only the toast.
                    Toast.makeText(activity, "上传失败!", Toast.LENGTH_SHORT).show();
                    switch (activity.photoSlot) {
                        case 0 : 
                            activity.photoImage1.setImageBitmap(null);
                            activity.hintText1.setVisibility(View.VISIBLE);
                            break;
                    
                        case 1 : 
                            activity.photoImage2.setImageBitmap(null);
                            activity.hintText2.setVisibility(View.VISIBLE);
                            break;
                
                        case 2 : 
                            activity.photoImage3.setImageBitmap(null);
                            activity.hintText3.setVisibility(View.VISIBLE);
                            break;

                        case 3 : 
                            activity.photoImage4.setImageBitmap(null);
                            activity.hintText4.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
            }
        }
        
        return false;
    }
}

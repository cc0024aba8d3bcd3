/*
 * Takes the security password typed into the fragment's input dialog and dispatches the command
 * chosen by fragment.pendingAction. An empty or null entry only shows a toast and keeps the dialog
 * open for another try. Otherwise the dialog is closed first. The switch then picks one of three
 * senders on the fragment, sendInstruction, sendParamCommand or sendExtendedCommand, each given
 * the password as its last argument. Every sending case sets waitingResult and shows the same
 * loading message.
 */
package com.jh.PassengerCarCarNet.fragment;

import android.text.TextUtils;

import app.util.InputCallback;

/**
 * Receives the security password and sends the command chosen by fragment.pendingAction.
 */
class PasswordConfirmListener
    implements InputCallback
{

    @Override
    public void onInput(String s)
    {
        // TextUtils.isEmpty covers both null and the empty string; a password of only spaces
        // passes this check.
        if(TextUtils.isEmpty(s))
        {
            fragment.showToast("\u8bf7\u8f93\u5165\u5b89\u9632\u5bc6\u7801");
            return;
        }
        fragment.inputDialog.dismiss();
        // Each case sets waitingResult and sends its own instruction code and argument pair with the
        // password; case 2 runs the pending command instead and never uses the password. Case 6
        // shows loading before sending, the others after. Types 7, 8 and 9 and unknown values only
        // close the dialog.
        switch(fragment.pendingAction)
        {
        case 0: // '\0'
            fragment.waitingResult = true;
            // Here the second argument equals pendingAction, but not in every case: cases 3, 4 and
            // 10 all pass 3 while sending codes 3, 6 and 7.
            fragment.sendInstruction(1, 0, s);
            fragment.showLoading("\u6307\u4ee4\u5df2\u4e0b\u53d1\uff0c\u8bf7\u7a0d\u5019\u2026");
            break;

        case 1: // '\001'
            fragment.waitingResult = true;
            fragment.sendInstruction(12, 1, s);
            fragment.showLoading("\u6307\u4ee4\u5df2\u4e0b\u53d1\uff0c\u8bf7\u7a0d\u5019\u2026");
            break;

        case 2: // '\002'
            fragment.showTemperaturePopup();
            break;

        case 3: // '\003'
            fragment.waitingResult = true;
            fragment.sendInstruction(3, 3, s);
            fragment.showLoading("\u6307\u4ee4\u5df2\u4e0b\u53d1\uff0c\u8bf7\u7a0d\u5019\u2026");
            break;

        case 4: // '\004'
            fragment.waitingResult = true;
            fragment.sendInstruction(6, 3, s);
            fragment.showLoading("\u6307\u4ee4\u5df2\u4e0b\u53d1\uff0c\u8bf7\u7a0d\u5019\u2026");
            break;

        case 6: // '\006'
            fragment.waitingResult = true;
            fragment.showLoading("\u6307\u4ee4\u5df2\u4e0b\u53d1\uff0c\u8bf7\u7a0d\u5019\u2026");
            fragment.sendInstruction(2, 6, s);
            break;

        case 10: // '\n'
            fragment.waitingResult = true;
            fragment.sendInstruction(7, 3, s);
            fragment.showLoading("\u6307\u4ee4\u5df2\u4e0b\u53d1\uff0c\u8bf7\u7a0d\u5019\u2026");
            break;

        case 11: // '\013'
            fragment.waitingResult = true;
            fragment.sendInstruction(8, 11, s);
            fragment.showLoading("\u6307\u4ee4\u5df2\u4e0b\u53d1\uff0c\u8bf7\u7a0d\u5019\u2026");
            break;

        case 12: // '\f'
            fragment.waitingResult = true;
            // Cases 12 and 13 share the strings "13" and "1" and differ only in the first value, 4
            // versus 5.
            fragment.sendParamCommand(4, "13", "1", s);
            fragment.showLoading("\u6307\u4ee4\u5df2\u4e0b\u53d1\uff0c\u8bf7\u7a0d\u5019\u2026");
            break;

        case 13: // '\r'
            fragment.waitingResult = true;
            fragment.sendParamCommand(5, "13", "1", s);
            fragment.showLoading("\u6307\u4ee4\u5df2\u4e0b\u53d1\uff0c\u8bf7\u7a0d\u5019\u2026");
            break;

        case 14: // '\016'
            fragment.waitingResult = true;
            fragment.sendInstruction(16, 14, s);
            fragment.showLoading("\u6307\u4ee4\u5df2\u4e0b\u53d1\uff0c\u8bf7\u7a0d\u5019\u2026");
            break;

        case 15: // '\017'
            fragment.waitingResult = true;
            // Cases 15 and 5 both send code 19 with "20" and differ only in the third string, "1"
            // here and "2" in case 5.
            fragment.sendExtendedCommand(19, "20", "1", s);
            fragment.showLoading("\u6307\u4ee4\u5df2\u4e0b\u53d1\uff0c\u8bf7\u7a0d\u5019\u2026");
            break;

        case 16: // '\020'
            fragment.waitingResult = true;
            fragment.sendInstruction(9, 16, s);
            fragment.showLoading("\u6307\u4ee4\u5df2\u4e0b\u53d1\uff0c\u8bf7\u7a0d\u5019\u2026");
            break;

        // Case 5 comes after 16 in the switch but is matched by value, so its position changes
        // nothing.
        case 5: // '\005'
            fragment.waitingResult = true;
            fragment.sendExtendedCommand(19, "20", "2", s);
            fragment.showLoading("\u6307\u4ee4\u5df2\u4e0b\u53d1\uff0c\u8bf7\u7a0d\u5019\u2026");
            break;

        default:
            break;
        }
    }

    final FleetStateFragment fragment;

    PasswordConfirmListener(FleetStateFragment fleetstatefragment)
    {
        fragment = fleetstatefragment;
    }
}

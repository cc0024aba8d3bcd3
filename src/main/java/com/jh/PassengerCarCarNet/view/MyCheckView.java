/*
 * Switches between a spinning progress state and a result icon. start2 fades the icon out, spins
 * the spinner, shows the count area and schedules a repeating timer task every interval ms after a
 * 100 ms delay. stop reverses the visibility and calls resetTimer, which cancels the timer and
 * zeroes progress and the count text. complete starts a separate thread with the final count and
 * sets progress to 90. The tasks and the thread receive this view and report back through a
 * Handler built with it.
 */
package com.jh.PassengerCarCarNet.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.PassengerCarCarNet.R;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class MyCheckView extends LinearLayout {
    RelativeLayout root;

    LinearLayout spinnerLayout;

    LinearLayout resultLayout;

    TextView countText;

    ImageView icon;

    /**
     * True from start2 until stop; start2 reuses the initial timer only while this is false.
     */
    Boolean running = false;

    /**
     * Period in ms of the repeating timer task; a change applies from the next start2.
     */
    int interval = 100;

    int progress = 0;

    Animation fadeInAnimation;

    Animation fadeOutAnimation;

    Animation spinAnimation;

    boolean started = false;

    @SuppressLint("HandlerLeak")
    Handler handler = new CheckViewHandler(this);

    /**
     * A cancelled Timer cannot run new tasks, so resetTimer nulls it and start2 then creates a
     * fresh one.
     */
    Timer timer = new Timer();

    TimerTask timerTask = new CheckViewTickTask(this);

    public MyCheckView(Context context) {
        this(context, null);
    }

    public MyCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = LayoutInflater.from(context);
        li.inflate(R.layout.my_check_view, this, true);

        findViews();
    }

    private void findViews() {
        root = (RelativeLayout) findViewById(R.id.check_root);
        spinnerLayout = (LinearLayout) findViewById(R.id.check_spinner);
        resultLayout = (LinearLayout) findViewById(R.id.check_result);
        countText = (TextView) findViewById(R.id.check_count_text);
        icon = (ImageView) findViewById(R.id.check_hook);
    }

    /**
     * The task and timer are cancelled and nulled together so that start2 can tell a torn-down
     * timer from the initial one.
     */
    private void resetTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        progress = 0;
        countText.setText("0");
    }

    public void start2() {
        if (fadeOutAnimation == null)
            fadeOutAnimation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.decelerate_fade_out);
        if (fadeInAnimation == null)
            fadeInAnimation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.decelerate_fade_in);
        if (spinAnimation == null) {
            spinAnimation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.check_spin);
            LinearInterpolator interpolatorOne = new LinearInterpolator();
            spinAnimation.setInterpolator(interpolatorOne);

        }

        icon.startAnimation(fadeOutAnimation);
        icon.setVisibility(GONE);

        spinnerLayout.startAnimation(spinAnimation);
        spinnerLayout.setVisibility(VISIBLE);

        resultLayout.startAnimation(fadeInAnimation);
        resultLayout.setVisibility(VISIBLE);
        // Only the first start uses the timer and CheckViewTickTask created with the view. A
        // TimerTask can be scheduled only once, so any later start, or a start while running,
        // builds a new timer with a CheckViewPollTask.
        if (timer!=null&&timerTask!=null&&!running){
            timer.schedule(timerTask, 100, interval);
        }else {
            resetTimer();
            timer = new Timer();
            timerTask = new CheckViewPollTask(this);
            timer.schedule(timerTask, 100, interval);
        }
        running = true;
    }

    /**
     * The count is handed to a new background thread rather than handled on the caller's thread;
     * progress jumps to 90 right after that thread starts.
     */
    public void complete(int count) {
        Thread th = new Thread(new CheckViewCountdownRunnable(this,
                count));
        th.start();

        this.progress = 90;
        this.started = true;
    }

    public void stop() {
        if (fadeInAnimation == null)
            fadeInAnimation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.decelerate_fade_in);
        if (fadeOutAnimation == null)
            fadeOutAnimation = AnimationUtils.loadAnimation(getContext(),
                    R.anim.decelerate_fade_out);

        icon.startAnimation(fadeInAnimation);
        icon.setVisibility(VISIBLE);
        spinnerLayout.startAnimation(fadeOutAnimation);
        spinnerLayout.setVisibility(GONE);
        resultLayout.setVisibility(GONE);
        spinnerLayout.clearAnimation();
        running = false;
        started = false;

        // Resetting last stops the ticks after the result icon is shown and puts the count back to
        // 0 for the next start2.
        resetTimer();
    }

    public Boolean isRunning() {
        return running;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}

/*
 * Each run below 13 raises pollCount and, once pollCount exceeds 1 while commandUuid is set,
 * queries the instruction result. At 13 or more, the run calls resetTimer instead.
 */
package com.jh.PassengerCarCarNet.fragment;

import java.util.TimerTask;

class StatusPollTask extends TimerTask
{

    @Override
    public void run()
    {
        if(fragment.pollCount < 13) {
			fragment.pollCount++;
			if(fragment.commandUuid != null && fragment.pollCount > 1)
				fragment.queryInstructionResult();
        } else {
            fragment.resetTimer();
        }
    }

    final FleetStateFragment fragment;

    StatusPollTask(FleetStateFragment fleetstatefragment)
    {
        fragment = fleetstatefragment;
    }
}

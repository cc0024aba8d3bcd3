package com.jh.PassengerCarCarNet.fragment;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask
{
  final FleetStateFragment owner;

  RefreshTimerTask(FleetStateFragment paramFleetStateFragment)
  {
    this.owner = paramFleetStateFragment;
  }

  // Polls the refresh result until 13 ticks have passed, then resets the timer
  public void run()
  {
    // Ticks 1 to 13 are counted; polling starts from the second tick, so at 5 s per tick there are
    // up to 12 polls over about a minute before the timer is reset.
    if (owner == null)
      return;
    if (owner.pollCount < 13)
    {
      owner.pollCount = (1 + owner.pollCount);
      // With no uuid yet, the ticks are still counted but nothing is polled.
      if ((owner.commandUuid != null) && (owner.pollCount > 1))
        owner.queryInstructionResult();
    }
    else
    {
    	owner.resetTimer();
    }
  }
}

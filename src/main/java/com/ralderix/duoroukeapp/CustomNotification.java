/*
 * Customises IM notifications through the IMNotification hook by returning 0 as the sound resource
 * id; the constructor only forwards the pointcut.
 */
package com.ralderix.duoroukeapp;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;

public class CustomNotification
  extends IMNotification
{
  public CustomNotification(Pointcut pointcut)
  {
    super(pointcut);
  }
  
  @Override
  public int getNotificationSoundResId()
  {
    return 0;
  }
}

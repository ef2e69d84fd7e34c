/*
 * Each timer run passes the full class name of chengyujielong to PageRouter.checkAllowed; the root
 * argument is ignored.
 */
package app.ui;

import app.flow.PageRouter;

import com.zennolia.bzdd.chengyujielong;
import com.zennolia.bzdd.root;

import java.util.TimerTask;

public class ChengyujieLongTimerTask extends TimerTask {
      public ChengyujieLongTimerTask(root root) {
      }

@Override
public void run () {
      PageRouter.getInstance().checkAllowed(chengyujielong.class.getName());
}
}

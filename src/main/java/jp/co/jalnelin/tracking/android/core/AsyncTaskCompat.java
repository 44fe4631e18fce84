/*
 * Starts an AsyncTask on the shared thread pool where the platform allows it, and otherwise with
 * plain execute. The static initializer finds executeOnExecutor(Executor, array) and
 * THREAD_POOL_EXECUTOR by reflection once per class load. If the field lookup fails, the method is
 * dropped, so executeTask never invokes it with a null executor.
 */
package jp.co.jalnelin.tracking.android.core;

import android.os.AsyncTask;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;

public final class AsyncTaskCompat
{
  private static Method executeOnExecutorMethod = null;
  private static Object threadPoolExecutor = null;
  private static boolean supportsExecutor = false;

  static
  {
    // Below API 13 (HONEYCOMB_MR2), execute is used even when the method is found.
    supportsExecutor = isHoneycombMr2OrLater();
    for (Method method : AsyncTask.class.getMethods())
    {
      if ("executeOnExecutor".equals(method.getName()))
      {
        Class[] parameterTypes = method.getParameterTypes();
        if ((parameterTypes.length == 2) && (parameterTypes[0] == Executor.class) && (parameterTypes[1].isArray()))
        {
          executeOnExecutorMethod = method;
          break;
        }
      }
    }
    if (executeOnExecutorMethod != null)
    {
      try
      {
        threadPoolExecutor = AsyncTask.class.getField("THREAD_POOL_EXECUTOR").get(null);
      }
      catch (Exception e)
      {
        executeOnExecutorMethod = null;
      }
    }
  }

  public static void executeTask(AsyncTask task, Object... params)
  {
    try
    {
      if (supportsExecutor && executeOnExecutorMethod != null)
        executeOnExecutorMethod.invoke(task, new Object[] { threadPoolExecutor, params });
      else
        task.execute(params);
    }
    catch (Exception e)
    {
      // a task that cannot be started is silently skipped
    }
  }

  private static boolean isHoneycombMr2OrLater()
  {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2;
  }
}

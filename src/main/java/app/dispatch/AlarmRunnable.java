/*
 * Carries a target and an integer type fixed at construction, so one Runnable class can hold
 * several deferred calls, and run picks between them.
 */
package app.dispatch;

public final class AlarmRunnable implements Runnable
{

    public final int type;
    public final Object target;

    public AlarmRunnable(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run()
    {
        // The type selects which deferred action this runnable performs.
        switch (type) {
            case 0:
                checks.NullChecks.checkParameter((InterceptedStatement) this.target, "this$0");
                throw null;
            default:
                // Every type other than 0 lands here, and a target of any other class fails the
                // cast with ClassCastException.
                androidx.work.impl.background.systemalarm.c_2.c((androidx.work.impl.background.systemalarm.c_2) target);
                break;
        }
    }
}

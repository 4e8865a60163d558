/*
 * Holds a type and three objects; for every type but 0 it hands the second object to a query
 * listener's delivery target, together with the third object, unless that listener is muted.
 */
package app.dispatch;

public final class QueryRunnable implements Runnable
{

    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public QueryRunnable(Object first, Object second, Object third, int type)
    {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run()
    {
        // The type selects which deferred action this runnable performs.
        switch (type) {
            case 0: {
                InterceptedDatabase target = (InterceptedDatabase) first;
                final storage.DatabaseQuery query = (storage.DatabaseQuery) second;
                InterceptorProgram queryInterceptorProgram = (InterceptorProgram) third;
                checks.NullChecks.checkParameter(target, "this$0");
                checks.NullChecks.checkParameter(query, "$query");
                checks.NullChecks.checkParameter(queryInterceptorProgram, "$queryInterceptorProgram");
                query.getSql();
                throw null;
            }
            default: {
                events.QueryListener queryListener = (events.QueryListener) first;
                final Object value = second;
                com.google.firebase.firestore.b_2 eventListener = (com.google.firebase.firestore.b_2) third;
                // muted is read when run executes, not when the runnable is built, so muting a
                // listener before a queued delivery runs drops that delivery.
                if (!queryListener.muted) {
                    queryListener.listener.deliver(value, eventListener);
                }
                break;
            }
        }
    }
}

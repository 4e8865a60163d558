/*
 * Turns a list of activity history events into one text block and writes it to a file through
 * LogWriter, run as a use case. execute casts its parameter to Params and hands it to
 * writeHistory. writeHistory formats the events with formatEvents and passes the text, plus a File
 * for the path, to the writer. Any exception from formatting or writing is caught and logged under
 * the tag Shake, including the one thrown for an empty list.
 */
package com.syvinor.shake.internal;

import android.util.Log;

import com.syvinor.shake.internal.domain.models.ActivityHistoryEvent;
import com.syvinor.shake.internal.helpers.LogWriter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public final class ActivityHistoryWriter extends UseCase {

    private final LogWriter logWriter;

    public ActivityHistoryWriter(LogWriter logWriter) {
        super();

        this.logWriter = logWriter;
    }

    @Override
    public Object execute(Object params) {
        writeHistory((Params) params);
        return Unit.INSTANCE;
    }

    public void writeHistory(Params p) {
        try {
            // A null Params yields an empty path and an empty list. The empty list makes
            // formatEvents throw, which the catch below logs, so nothing is written.
            String filePath = p == null ? "" : p.getFilePath();
            String historyLog = formatEvents(p == null ? new ArrayList<ActivityHistoryEvent>() : p.getData());

            logWriter.write(historyLog, new File(filePath));
        } catch (Exception ex) {
            Log.d("Shake", "Failed to write activity history log", ex);
        }
    }

    /**
     * Each event gives one line from format(). For events A1, A2 of one type and B of another, the
     * result is "\nA1\nA2\nB\n".
     */
    private String formatEvents(List<? extends ActivityHistoryEvent> events) {
        Iterator<? extends ActivityHistoryEvent> iterator = events.iterator();
        if (!iterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        ActivityHistoryEvent previous = iterator.next();
        String logs = previous.format() + '\n';
        while (iterator.hasNext()) {
            ActivityHistoryEvent event = iterator.next();
            // A change of event type prepends a newline to the text built so far
            if (previous.getActivityHistoryEventType() != event.getActivityHistoryEventType()) {
                logs = "\n" + logs;
            }
            logs = logs + event.format() + '\n';
            previous = event;
        }
        return logs;
    }

    public static final class Params {
        private final String filePath;
        private final List<ActivityHistoryEvent> data;

        /**
         * Stores the given list reference itself, so later changes to that list show through
         * getData.
         */
        public Params(String filePath, List<? extends ActivityHistoryEvent> data) {
            this.filePath = filePath;
            this.data = (List<ActivityHistoryEvent>) data;
        }

        public final List<ActivityHistoryEvent> getData() {
            return this.data;
        }

        public final String getFilePath() {
            return this.filePath;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof Params)) {
                return false;
            } else {
                Params other = (Params) obj;
                if (!Objects.equals(this.filePath, other.filePath)) {
                    return false;
                } else {
                    return Objects.equals(this.data, other.data);
                }
            }
        }

        @Override
        public int hashCode() {
            // Computes filePath hash times 31 plus the data hash, over the same two fields that
            // equals compares.
            int result = this.filePath.hashCode();
            return result * 31 + this.data.hashCode();
        }

        @Override
        public String toString() {
            return "Params(filePath=" + this.filePath + ", data=" + this.data + ')';
        }
    }
}

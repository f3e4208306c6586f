// Stand-in for the Samsung Health data SDK (device service, not served): plain stand-in. read() and
// aggregate() answer from the records of the phone's health data file (PhoneHealthData), filtered by
// the request's filter; aggregate sums the named properties per local day.
package com.samsung.android.sdk.healthdata;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Handler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public class HealthDataResolver {
    private final HealthDataStore store;

    /**
     * The handler is ignored here, because no result is ever posted; the real resolver uses it to
     * deliver result listeners.
     */
    public HealthDataResolver(HealthDataStore store, Handler handler) {
        if (store == null) throw new IllegalArgumentException("store is null");
        this.store = store;
    }

    /**
     * This answers synchronously from PhoneHealthData.load() on every call, while the real
     * resolver queries Samsung Health in the background and returns the result through the holder
     * later.
     */
    public HealthResultHolder<ReadResult> read(ReadRequest request) {
        checkConnected();
        PhoneHealthData data = PhoneHealthData.load();
        List<Map<String, Object>> records = data.records(request.dataType);
        String[] columns = request.properties;
        if (columns == null) {
            java.util.Set<String> names = new java.util.TreeSet<>();
            for (Map<String, Object> record : records) names.addAll(record.keySet());
            columns = names.toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> record : records) {
            if (request.filter != null && !request.filter.matches(record)) continue;
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) row[i] = record.get(columns[i]);
            cursor.addRow(row);
        }
        return new HealthResultHolder<>(new ReadResult(cursor));
    }

    public HealthResultHolder<AggregateResult> aggregate(AggregateRequest request) {
        checkConnected();
        List<Map<String, Object>> records = PhoneHealthData.load().records(request.dataType);
        // group key -> sums, one per function, in function order
        TreeMap<String, Number[]> groups = new TreeMap<>();
        for (Map<String, Object> record : records) {
            if (request.filter != null && !request.filter.matches(record)) continue;
            String group = request.groupKey(record);
            if (group == null) continue;
            Number[] sums = groups.get(group);
            if (sums == null) {
                sums = new Number[request.properties.size()];
                Arrays.fill(sums, 0L);
                groups.put(group, sums);
            }
            for (int i = 0; i < sums.length; i++) {
                Object value = record.get(request.properties.get(i));
                if (!(value instanceof Number)) continue;
                if (sums[i] instanceof Long && (value instanceof Long || value instanceof Integer)) {
                    sums[i] = sums[i].longValue() + ((Number) value).longValue();
                } else {
                    sums[i] = sums[i].doubleValue() + ((Number) value).doubleValue();
                }
            }
        }
        List<String> columns = new ArrayList<>(request.aliases);
        if (request.timeGroupUnit != null) columns.add(request.timeGroupAlias);
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (Map.Entry<String, Number[]> entry : groups.entrySet()) {
            List<Object> row = new ArrayList<Object>(Arrays.asList(entry.getValue()));
            if (request.timeGroupUnit != null) row.add(entry.getKey());
            cursor.addRow(row);
        }
        return new HealthResultHolder<>(new AggregateResult(cursor));
    }

    private void checkConnected() {
        if (!store.isConnected()) throw new IllegalStateException("The health data store is not connected");
    }

    public static class ReadResult {
        private final Cursor cursor;

        ReadResult(Cursor cursor) {
            this.cursor = cursor;
        }

        public Cursor getResultCursor() {
            return cursor;
        }
    }

    public static class AggregateResult extends ReadResult {
        AggregateResult(Cursor cursor) {
            super(cursor);
        }
    }

    public static class Filter {
        private final String op;
        private final String property;
        private final Object value;
        private final Filter[] filters;

        private Filter(String op, String property, Object value, Filter[] filters) {
            this.op = op;
            this.property = property;
            this.value = value;
            this.filters = filters;
        }

        public static Filter and(Filter filter, Filter... filters) {
            Filter[] all = new Filter[filters.length + 1];
            all[0] = filter;
            System.arraycopy(filters, 0, all, 1, filters.length);
            return new Filter("and", null, null, all);
        }

        public static Filter greaterThanEquals(String property, Long value) {
            return new Filter(">=", property, value, null);
        }

        public static Filter lessThanEquals(String property, Long value) {
            return new Filter("<=", property, value, null);
        }

        public static <T> Filter eq(String property, T value) {
            return new Filter("==", property, value, null);
        }

        boolean matches(Map<String, Object> record) {
            if ("and".equals(op)) {
                for (Filter f : filters) if (f != null && !f.matches(record)) return false;
                return true;
            }
            Object actual = record.get(property);
            if ("==".equals(op)) {
                if (actual instanceof Number && value instanceof Number) {
                    return ((Number) actual).doubleValue() == ((Number) value).doubleValue();
                }
                return actual != null && value != null && actual.toString().equals(value.toString());
            }
            if (!(actual instanceof Number) || !(value instanceof Number)) return false;
            double a = ((Number) actual).doubleValue();
            double v = ((Number) value).doubleValue();
            return ">=".equals(op) ? a >= v : a <= v;
        }
    }

    public static class ReadRequest {
        final String dataType;
        final String[] properties;
        final Filter filter;

        ReadRequest(Builder builder) {
            this.dataType = builder.dataType;
            this.properties = builder.properties;
            this.filter = builder.filter;
        }

        public static class Builder {
            private String dataType;
            private String[] properties;
            private Filter filter;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public Builder setProperties(String[] properties) {
                this.properties = properties;
                return this;
            }

            public Builder setFilter(Filter filter) {
                this.filter = filter;
                return this;
            }

            public ReadRequest build() {
                if (dataType == null) throw new IllegalStateException("No data type is set");
                return new ReadRequest(this);
            }
        }
    }

    public static class AggregateRequest {
        public enum AggregateFunction {
            SUM
        }

        /** Time group units with the text format of their group values. */
        public enum TimeGroupUnit {
            /**
             * Only DAILY exists in this stub; the real enum also has units such as MINUTELY,
             * HOURLY, WEEKLY and MONTHLY.
             */
            DAILY("yyyy-MM-dd");

            final String pattern;

            TimeGroupUnit(String pattern) {
                this.pattern = pattern;
            }
        }

        final String dataType;
        final Filter filter;
        final List<String> properties;
        final List<String> aliases;
        final TimeGroupUnit timeGroupUnit;
        final String timeProperty;
        final String timeOffsetProperty;
        final String timeGroupAlias;

        AggregateRequest(Builder builder) {
            this.dataType = builder.dataType;
            this.filter = builder.filter;
            this.properties = builder.properties;
            this.aliases = builder.aliases;
            this.timeGroupUnit = builder.timeGroupUnit;
            this.timeProperty = builder.timeProperty;
            this.timeOffsetProperty = builder.timeOffsetProperty;
            this.timeGroupAlias = builder.timeGroupAlias;
        }

        /**
         * The local time of a record is its time property plus its time offset property, printed
         * as UTC in the unit's format; without a time group every record falls in one group.
         */
        String groupKey(Map<String, Object> record) {
            if (timeGroupUnit == null) return "";
            Object time = record.get(timeProperty);
            Object offset = record.get(timeOffsetProperty);
            if (!(time instanceof Number)) return null;
            long local = ((Number) time).longValue() + (offset instanceof Number ? ((Number) offset).longValue() : 0L);
            SimpleDateFormat format = new SimpleDateFormat(timeGroupUnit.pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.format(new Date(local));
        }

        public static class Builder {
            private String dataType;
            private Filter filter;
            private final List<String> properties = new ArrayList<>();
            private final List<String> aliases = new ArrayList<>();
            private TimeGroupUnit timeGroupUnit;
            private String timeProperty;
            private String timeOffsetProperty;
            private String timeGroupAlias;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public Builder setFilter(Filter filter) {
                this.filter = filter;
                return this;
            }

            /**
             * The function argument is ignored, so every added function sums; the real SDK also
             * offers functions such as MIN, MAX, AVG and COUNT.
             */
            public Builder addFunction(AggregateFunction function, String property, String alias) {
                properties.add(property);
                aliases.add(alias);
                return this;
            }

            public Builder setTimeGroup(TimeGroupUnit unit, int amount, String timeProperty, String timeOffsetProperty, String alias) {
                // Only an amount of 1 is accepted here, while the real SDK takes larger amounts to
                // group several units together.
                if (amount != 1) throw new IllegalArgumentException("Only an amount of 1 is supported");
                this.timeGroupUnit = unit;
                this.timeProperty = timeProperty;
                this.timeOffsetProperty = timeOffsetProperty;
                this.timeGroupAlias = alias;
                return this;
            }

            public AggregateRequest build() {
                if (dataType == null) throw new IllegalStateException("No data type is set");
                if (properties.isEmpty()) throw new IllegalStateException("No aggregate function is added");
                return new AggregateRequest(this);
            }
        }
    }
}

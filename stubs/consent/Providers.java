// Stand-in for the consent SDK (not served): wraps a provider so it builds its object once.
package consent;

public final class Providers {
    public static Provider cached(Provider source) {
        return new Provider() {
            private Object value;

            public synchronized Object get() {
                if (value == null) value = source.get();
                return value;
            }
        };
    }
}

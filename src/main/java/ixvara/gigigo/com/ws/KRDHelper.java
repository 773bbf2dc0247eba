package ixvara.gigigo.com.ws;

import java.util.Map;

public class KRDHelper {

    /**
     * The key under which the map holds value, or null when it holds it under none.
     */
    public static <T, E> T getKeyByValue(Map<T, E> map, E value) {
        for (Map.Entry<T, E> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }
}

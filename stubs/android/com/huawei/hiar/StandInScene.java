// Stand-in for Huawei AR Engine (com.huawei.hiar, not served by any registry; on a phone it comes with the
// "HUAWEI AR Engine" service): only the members the project calls. Support and the scene come from
// StandInScene (system properties scanner.ar.support and scanner.ar.hits).
package com.huawei.hiar;

import java.util.ArrayList;
import java.util.List;

/**
 * The device and the room of the stand-in.
 * <ul>
 * <li>{@code scanner.ar.support}: {@code huawei} (AR Engine ready); {@code arcore}, {@code arcore_not_installed},
 * {@code arcore_too_old} (Google's ARCore, see com.google.ar.core); anything else or unset:
 * no AR on this phone.</li>
 * <li>{@code scanner.ar.hits}: the points, in metres, that the camera's centre ray meets on a plane, in turn:
 * {@code "x,y,z;x,y,z;..."}. The camera aims at the first; each time an anchor is placed, the user turns the
 * phone to the next one (the last one stays). Unset: a 1 m square on the floor 1 m below the camera, ending
 * back at its first corner.</li>
 * </ul>
 */
public final class StandInScene {

    public static final String SUPPORT_PROPERTY = "scanner.ar.support";
    public static final String HITS_PROPERTY = "scanner.ar.hits";
    static final String DEFAULT_HITS = "0,-1,-1;1,-1,-1;1,-1,-2;0,-1,-2;0,-1,-1";

    private final List<float[]> hits = new ArrayList<>();
    private int aim;

    StandInScene() {
        String value = System.getProperty(HITS_PROPERTY);
        parse(value == null || value.trim().isEmpty() ? DEFAULT_HITS : value);
        if (hits.isEmpty()) {
            parse(DEFAULT_HITS);
        }
    }

    static String support() {
        String value = System.getProperty(SUPPORT_PROPERTY);
        return value == null ? "none" : value.trim().toLowerCase();
    }

    private void parse(String value) {
        for (String point : value.split(";")) {
            String[] parts = point.trim().split(",");
            if (parts.length != 3) {
                continue;
            }
            try {
                hits.add(new float[] {Float.parseFloat(parts[0].trim()), Float.parseFloat(parts[1].trim()),
                        Float.parseFloat(parts[2].trim())});
            } catch (NumberFormatException ignored) {
                // a malformed point is skipped
            }
        }
    }

    /** The point the camera's centre ray meets now. */
    float[] aimPoint() {
        return hits.get(Math.min(aim, hits.size() - 1));
    }

    /** An anchor was placed: the user turns the phone to the next point. */
    void anchorPlaced() {
        if (aim < hits.size() - 1) {
            aim++;
        }
    }
}

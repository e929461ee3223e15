// Stand-in for Huawei AR Engine (com.huawei.hiar, not served by any registry; on a phone it comes with the
// "HUAWEI AR Engine" service): only the members the project calls. Support and the scene come from
// StandInScene (system properties scanner.ar.support and scanner.ar.hits).
package com.huawei.hiar;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ARFrame {

    private final ARSession session;
    private final float[] aim;
    private final boolean geometryChanged;

    ARFrame(ARSession session, float[] aim, boolean geometryChanged) {
        this.session = session;
        this.aim = aim;
        this.geometryChanged = geometryChanged;
    }

    /** Any screen point meets the plane at the scene's current aim point. */
    public List<ARHitResult> hitTest(float xPx, float yPx) {
        List<ARHitResult> results = new ArrayList<>();
        results.add(new ARHitResult(session, ARPose.makeTranslation(aim[0], aim[1], aim[2]), session.plane()));
        return Collections.unmodifiableList(results);
    }

    public ARCamera getCamera() {
        return new ARCamera(aim);
    }

    public boolean hasDisplayGeometryChanged() {
        return geometryChanged;
    }

    public void transformDisplayUvCoords(FloatBuffer uvCoords, FloatBuffer outUvCoords) {
        outUvCoords.position(0);
        for (int i = 0; i < uvCoords.limit() && i < outUvCoords.limit(); i++) {
            outUvCoords.put(i, uvCoords.get(i));
        }
    }
}

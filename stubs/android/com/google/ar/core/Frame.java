// Stand-in for Google ARCore (com.google.ar.core, not served by any registry; on a phone it comes with
// "Google Play Services for AR"): only the members the project calls. Support and the scene come from
// StandInScene (system properties scanner.ar.support and scanner.ar.hits).
package com.google.ar.core;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Frame {

    private final Session session;
    private final float[] aim;
    private final boolean geometryChanged;

    Frame(Session session, float[] aim, boolean geometryChanged) {
        this.session = session;
        this.aim = aim;
        this.geometryChanged = geometryChanged;
    }

    /** Any screen point meets the plane at the scene's current aim point. */
    public List<HitResult> hitTest(float xPx, float yPx) {
        List<HitResult> results = new ArrayList<>();
        results.add(new HitResult(session, Pose.makeTranslation(aim[0], aim[1], aim[2]), session.plane()));
        return Collections.unmodifiableList(results);
    }

    public Camera getCamera() {
        return new Camera(aim);
    }

    public long getTimestamp() {
        return System.nanoTime();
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

// Stand-in for Huawei AR Engine (com.huawei.hiar, not served by any registry; on a phone it comes with the
// "HUAWEI AR Engine" service): only the members the project calls. Support and the scene come from
// StandInScene (system properties scanner.ar.support and scanner.ar.hits).
package com.huawei.hiar;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ARSession {

    private final StandInScene scene = new StandInScene();
    private final ARPlane plane = new ARPlane();
    private final List<ARAnchor> anchors = new ArrayList<>();
    private boolean geometryChanged = true;
    private boolean resumed;

    public ARSession(Context context) {
    }

    ARPlane plane() {
        return plane;
    }

    public void resume() {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void stop() {
        resumed = false;
        anchors.clear();
    }

    public void setCameraTextureName(int textureId) {
    }

    public void setDisplayGeometry(int displayRotation, int widthPx, int heightPx) {
        geometryChanged = true;
    }

    public ARFrame update() {
        if (!resumed) {
            throw new IllegalStateException("session is not resumed");
        }
        ARFrame frame = new ARFrame(this, scene.aimPoint(), geometryChanged);
        geometryChanged = false;
        return frame;
    }

    /** Places an anchor; the user then turns the phone to the scene's next point. */
    public ARAnchor createAnchor(ARPose pose) {
        ARAnchor anchor = new ARAnchor(pose);
        anchors.add(anchor);
        scene.anchorPlaced();
        return anchor;
    }

    @SuppressWarnings("unchecked")
    public <T extends ARTrackable> Collection<T> getAllTrackables(Class<T> filterClass) {
        List<T> result = new ArrayList<>();
        if (filterClass.isInstance(plane)) {
            result.add((T) plane);
        }
        return result;
    }
}

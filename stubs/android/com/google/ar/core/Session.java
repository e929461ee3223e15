// Stand-in for Google ARCore (com.google.ar.core, not served by any registry; on a phone it comes with
// "Google Play Services for AR"): only the members the project calls. Support and the scene come from
// StandInScene (system properties scanner.ar.support and scanner.ar.hits).
package com.google.ar.core;

import android.content.Context;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Session {

    private final StandInScene scene = new StandInScene();
    private final Plane plane = new Plane();
    private final List<Anchor> anchors = new ArrayList<>();
    private boolean geometryChanged = true;
    private boolean resumed;

    public Session(Context context) {
    }

    Plane plane() {
        return plane;
    }

    public void resume() throws CameraNotAvailableException {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void close() {
        resumed = false;
        anchors.clear();
    }

    public void setCameraTextureName(int textureId) {
    }

    public void setDisplayGeometry(int displayRotation, int widthPx, int heightPx) {
        geometryChanged = true;
    }

    public Frame update() throws CameraNotAvailableException {
        if (!resumed) {
            throw new CameraNotAvailableException("session is not resumed");
        }
        Frame frame = new Frame(this, scene.aimPoint(), geometryChanged);
        geometryChanged = false;
        return frame;
    }

    /** Places an anchor; the user then turns the phone to the scene's next point. */
    public Anchor createAnchor(Pose pose) {
        Anchor anchor = new Anchor(pose);
        anchors.add(anchor);
        scene.anchorPlaced();
        return anchor;
    }

    public Collection<Anchor> getAllAnchors() {
        return Collections.unmodifiableList(anchors);
    }

    @SuppressWarnings("unchecked")
    public <T extends Trackable> Collection<T> getAllTrackables(Class<T> filterClass) {
        List<T> result = new ArrayList<>();
        if (filterClass.isInstance(plane)) {
            result.add((T) plane);
        }
        return result;
    }
}

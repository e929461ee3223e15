// Stand-in for CameraX (androidx.camera, not served by any registry) and the device camera: only the
// members the project calls. Pictures come from CameraStandIn (folder named by the system property
// scanner.camera.dir, else a generated test page).
package androidx.camera.core;

public final class CameraState {

    public enum Type { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED }

    public static final class StateError {
        private final int code;

        public StateError(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final Type type;
    private final StateError error;

    public CameraState(Type type, StateError error) {
        this.type = type;
        this.error = error;
    }

    public static CameraState create(Type type) {
        return new CameraState(type, null);
    }

    public Type getType() {
        return type;
    }

    public StateError getError() {
        return error;
    }

    @Override
    public String toString() {
        return "CameraState{" + type + "}";
    }
}

// Stand-in for Google ARCore (com.google.ar.core, not served by any registry; on a phone it comes with
// "Google Play Services for AR"): only the members the project calls. Support and the scene come from
// StandInScene (system properties scanner.ar.support and scanner.ar.hits).
package com.google.ar.core.exceptions;

public class CameraNotAvailableException extends Exception {

    public CameraNotAvailableException() {
    }

    public CameraNotAvailableException(String message) {
        super(message);
    }
}

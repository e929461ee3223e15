package monitor

// Placeholders that always throw; they must not be called directly
fun monitorEnter(monitor: Any) {
    // No lock is taken, and the argument is never read.
    throw UnsupportedOperationException("This function can only be used privately")
}

fun monitorExit(monitor: Any) {
    throw UnsupportedOperationException("This function can only be used privately")
}

package com.zalnevan.scanner.usual.rxevent

/**
 * RxBus event: the ad positions' configs were fetched and cached anew.
 */
class AdConfigChanged

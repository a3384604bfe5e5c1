package de.torvatec.android.communicate.ops.gcm;

// Intentionally empty
class GcmPlaceholder {

}

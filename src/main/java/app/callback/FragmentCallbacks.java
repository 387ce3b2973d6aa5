package app.callback;

/**
 * Implemented by the two photo fragments of MySavePhotoActivity.
 */
public interface FragmentCallbacks {
}

package com.torsato.getbetter;

import com.androidquery.callback.BitmapAjaxCallback;

/**
 * Loads a home row's photo for the adapter that shows the row. BitmapAjaxCallback's own callback
 * puts the photo in the row's image, and only while the image still waits for that photo's URL.
 */
class ClinicPhotoLoadListener extends BitmapAjaxCallback {

    ClinicPhotoLoadListener(final ClinicRowAdapter adapter) {
    }
}

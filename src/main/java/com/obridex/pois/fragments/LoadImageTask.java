package com.obridex.pois.fragments;

import android.os.AsyncTask;

/**
 * Asynchronous task for loading an image into memory
 * to be called new LoadImageTask(this).execute(path);
 *
 */
class LoadImageTask extends AsyncTask<String, Void, Void> {

    final PoiDetailFragment fragment;

    LoadImageTask(PoiDetailFragment fragment) {

        this.fragment = fragment;
    }

    /**
     *
     * @param path
     */
    private void loadImage(String path) {
        fragment.loadImage(path);
    }

    @Override
    protected Void doInBackground(String... paths) {
        // Only the first path is used. This runs off the UI thread, so it only decodes into the
        // fragment's field and touches no views.
        loadImage(paths[0]);
        return null;
    }

    protected void onImageLoaded(Void results){

        fragment.resizeImage();
    }
    @Override
    protected void onPostExecute(Void results) {
        // onPostExecute runs on the UI thread, which is where the image view may be updated.
        onImageLoaded(results);
    }
}

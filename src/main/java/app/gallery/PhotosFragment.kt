package app.gallery

import app.loading.LoadResultCallback

/** The old gallery's pictures, with an empty view when there are none. */
class PhotosFragment : GalleryListFragment(PICTURES) {
    override fun load() {
        loadInto(LoadResultCallback(this, requireActivity()))
    }
}

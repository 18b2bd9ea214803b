/*
 * Carries two photo lists, selected and found, through a Parcel. Each list is written as its count
 * followed by each PhotoSaveState in its own parcel form, and createFromParcel reads them back in
 * that same order.
 */
package com.valdadex.valdadex.screens.makelisting.camera

import android.os.Parcel
import android.os.Parcelable

data class GallerySaveState(
	val selectedPhotos: List<PhotoSaveState>,
	val foundPhotos: List<PhotoSaveState>
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<GallerySaveState> {
		override fun createFromParcel(parcel: Parcel): GallerySaveState {
			// Reads must follow writeToParcel exactly: selected count and items first, then found
			// count and items.
			val selectedPhotosCount = parcel.readInt()
			val selectedPhotos = ArrayList<PhotoSaveState>(selectedPhotosCount).apply {
				repeat(selectedPhotosCount) {
					add(PhotoSaveState.CREATOR.createFromParcel(parcel))
				}
			}
			val foundPhotosCount = parcel.readInt()
			val foundPhotos = ArrayList<PhotoSaveState>(foundPhotosCount).apply {
				repeat(foundPhotosCount) {
					add(PhotoSaveState.CREATOR.createFromParcel(parcel))
				}
			}
			return GallerySaveState(selectedPhotos, foundPhotos)
		}

		override fun newArray(size: Int): Array<GallerySaveState?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(selectedPhotos.size)
		selectedPhotos.forEach { photo: PhotoSaveState ->
			photo.writeToParcel(parcel, flags)
		}
		parcel.writeInt(foundPhotos.size)
		foundPhotos.forEach { photo: PhotoSaveState ->
			photo.writeToParcel(parcel, flags)
		}
	}
}

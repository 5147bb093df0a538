// Small replacement for the photo picker's screen: lists the device's images from MediaStore, a
// tap toggles a pick (PhotoGridAdapter), Done returns the picked paths under SELECTED_PHOTOS.
package photo.picker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import droidninja.filepicker.adapters.FileAdapterListener
import droidninja.filepicker.adapters.PhotoGridAdapter
import droidninja.filepicker.models.Media

class PhotoPickerActivity : Activity(), FileAdapterListener {
    private lateinit var btnDone: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val medias = ArrayList<Media>()
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA),
            null, null, MediaStore.Images.Media.DATE_ADDED + " DESC, " + MediaStore.Images.Media._ID + " DESC"
        )?.use { while (it.moveToNext()) medias.add(Media(it.getString(0))) }
        btnDone = Button(this)
        btnDone.setOnClickListener {
            setResult(RESULT_OK, Intent().putStringArrayListExtra("SELECTED_PHOTOS", ArrayList(PickerConfig.selection)))
            finish()
        }
        val grid = RecyclerView(this)
        grid.layoutManager = GridLayoutManager(this, 3)
        grid.adapter = PhotoGridAdapter(medias, this)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(btnDone)
        root.addView(grid, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        onItemSelected()
    }

    override fun onItemSelected() {
        btnDone.text = "Done ${PickerConfig.selection.size}/${PickerConfig.maxCount}"
    }
}

// Stand-in for TedImagePicker's builder base as the copied picker code uses it: the real TedImagePickerBaseBuilder, with its selection listener readable as result.
package app.imagepicker2

import gun0912.tedimagepicker.builder.TedImagePickerBaseBuilder
import gun0912.tedimagepicker.builder.listener.OnSelectedListener

abstract class PickerBuilder<B : PickerBuilder<B>>(@Suppress("UNUSED_PARAMETER") defaultsMask: Int) :
    TedImagePickerBaseBuilder<B>() {
    val result: OnSelectedListener? get() = onSelectedListener
}

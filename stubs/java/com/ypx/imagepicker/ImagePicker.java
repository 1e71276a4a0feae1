// Stands in for YImagePicker's ImagePicker entry point: starts a picker chain.
package com.ypx.imagepicker;

import com.ypx.imagepicker.builder.CropPickerBuilder;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public final class ImagePicker {

    private ImagePicker() {
    }

    public static CropPickerBuilder withCrop(IPickerPresenter presenter) {
        return new CropPickerBuilder(presenter);
    }
}

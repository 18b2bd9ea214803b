/*
 * Static factory that obtains an ML Kit TextRecognizer by fetching the RecognizerComponent from
 * the AppSettings singleton and passing the caller's options through unchanged.
 */
package ocr;

import components.AppSettings;

import com.google.mlkit.vision.text.TextRecognizer;

import recognition.RecognizerComponent;

public abstract class TextRecognizers {

    public static TextRecognizer create(RecognizerOptions options) {
        return AppSettings.getInstance()
                .get(RecognizerComponent.class)
                .create(options);
    }
}

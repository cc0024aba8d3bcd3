package wheel;

import android.content.Context;

/**
 * Stand-in for android-wheel's NumericWheelAdapter (third-party code that no registry serves), in
 * the app's variant with setLabel. The items are the numbers min..max, written with the given
 * format (for example "%02d") or as plain numbers, each followed by the label when one is set
 * (for example "2016年").
 */
public class NumericWheelAdapter extends ArrayWheelAdapter {
    private String label;

    public NumericWheelAdapter(Context context, int min, int max) {
        this(context, min, max, null);
    }

    public NumericWheelAdapter(Context context, int min, int max, String format) {
        super(context, numbers(min, max, format));
    }

    public void setLabel(String label) {
        this.label = label;
        notifyDataChangedEvent();
    }

    @Override
    protected CharSequence getItemText(int index) {
        CharSequence number = super.getItemText(index);
        return label == null ? number : number + label;
    }

    private static String[] numbers(int min, int max, String format) {
        String[] numbers = new String[Math.max(0, max - min + 1)];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = format == null ? String.valueOf(min + i) : String.format(format, min + i);
        }
        return numbers;
    }
}

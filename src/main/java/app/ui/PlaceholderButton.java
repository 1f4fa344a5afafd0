package app.ui;

public final class PlaceholderButton extends Frame {

    public PlaceholderButton() {
        super("- ?????");
    }

    @Override
    public void setTextAlignment(Alignment align) {
        // The requested alignment is ignored; the text is always left-aligned.
        super.setTextAlignment(Alignment.LEFT);
    }

}

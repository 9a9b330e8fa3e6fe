package unnamed;

/** Kind 10: tells the listener (third) that the wrapper (first) has an image. */
public final class ListenerAdapter implements ImageAvailableListener {

  public final Object first;
  public final int kind;
  public final Object third;

  public ListenerAdapter(Object first, int kind, Object third) {
    this.first = first;
    this.kind = kind;
    this.third = third;
  }

  @Override
  public void onImageAvailable(ImageSource source) {
    ((ImageAvailableListener) third).onImageAvailable((ImageSource) first);
  }
}

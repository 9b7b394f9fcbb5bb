package app.di;

/**
 * Only carries two components; the field named activityRetainedComponent holds a
 * ServiceComponentImpl.
 */
public final class ViewModelComponentHolder implements p8.a_2 {
  public final SingletonComponentImpl singletonComponent;

  public final ServiceComponentImpl activityRetainedComponent;

  public ViewModelComponentHolder(SingletonComponentImpl singletonComponent,
      ServiceComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }
}

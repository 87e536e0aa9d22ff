package app.di;

import functions.Function2;
import image.RequestManager;
import jvm.Definition;
import jvm.JvmClassMapping;
import parameter.ParametersHolder;
import scope.Scope;
import app.tvguide.ChannelCardDelegate;
import app.tvguide.DateCardDelegate;
import app.tvguide.EventCardDelegate;
import app.tvguide.NowCardDelegate;
import app.tvguide.TimeBackgroundDelegate;
import app.tvguide.TimeDelegate;
import tvguide.TvGuideAdapter;

/**
 * Builds the TV guide adapter from two positional parameters: index 0 is the image request
 * manager, index 1 the forTV flag.
 */
public final class SectionsPresenterDefinition extends Definition implements Function2 {
   public static final SectionsPresenterDefinition INSTANCE = new SectionsPresenterDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      RequestManager glide = (RequestManager)ParameterChecks.component(
         $receiver, "$receiver", it, "<name for destructuring parameter 0>", RequestManager.class, 0
      );
      // Unboxing the Boolean means a missing or null second parameter fails here with an exception
      // rather than defaulting to false.
      boolean forTV = (Boolean)it.get(1, JvmClassMapping.toKClass(Boolean.class));
      // Delegates are passed in a fixed order; only the channel and date cards depend on forTV.
      return new TvGuideAdapter(
         new ChannelCardDelegate(glide, forTV),
         new DateCardDelegate(forTV),
         new EventCardDelegate(),
         new NowCardDelegate(),
         new TimeBackgroundDelegate(),
         new TimeDelegate()
      );
   }

   public SectionsPresenterDefinition() {
      super(2);
   }
}

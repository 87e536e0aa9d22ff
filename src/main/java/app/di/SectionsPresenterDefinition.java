/*
 * Koin definition that builds the TV guide adapter from six card delegates, given a Glide
 * RequestManager and a TV flag as positional parameters 0 and 1. Only the channel card delegate
 * gets the image loader. Only the channel and date delegates get the TV flag, and the others take
 * no arguments.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import app.tvguide.ChannelCardDelegate;
import app.tvguide.DateCardDelegate;
import app.tvguide.EventCardDelegate;
import app.tvguide.NowCardDelegate;
import app.tvguide.TimeBackgroundDelegate;
import app.tvguide.TimeDelegate;
import app.tvguide.TvGuideAdapter;

public final class SectionsPresenterDefinition extends Lambda implements Function2 {
   public static final SectionsPresenterDefinition INSTANCE = new SectionsPresenterDefinition();

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $receiver = (Scope)receiver;
      DefinitionParameters it = (DefinitionParameters)parameters;
      RequestManager glide = (RequestManager)ScopeLookup.getParameter(
         $receiver, "$receiver", it, "<name for destructuring parameter 0>", RequestManager.class, 0
      );
      // The value is unboxed into a primitive, so index 1 must hold a non-null Boolean.
      boolean forTV = (Boolean)it.elementAt(1, JvmClassMappingKt.getKotlinClass(Boolean.class));
      // Each call creates a new adapter and new delegates, so no delegate instance is shared
      // between adapters.
      return new TvGuideAdapter(
         (app.tvguide.CardDelegate) new ChannelCardDelegate(glide, forTV),
         (app.tvguide.CardDelegate) new DateCardDelegate(forTV),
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

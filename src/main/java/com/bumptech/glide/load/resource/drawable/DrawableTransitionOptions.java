/*
 * Configures how a loaded Drawable animates into view, on top of the generic TransitionOptions.
 * Each static factory creates a fresh instance and delegates to the matching instance method.
 * Every crossFade overload ends in crossFade(DrawableCrossFadeFactory), which hands that factory
 * to transition(), so the static factories and the instance methods share one path.
 */
package com.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.TransitionFactory;

public final class DrawableTransitionOptions
  extends TransitionOptions<DrawableTransitionOptions, Drawable>
{
  public static DrawableTransitionOptions withCrossFade()
  {
    return new DrawableTransitionOptions().crossFade();
  }
  
  public static DrawableTransitionOptions withCrossFade(int duration)
  {
    return new DrawableTransitionOptions().crossFade(duration);
  }
  
  public static DrawableTransitionOptions withCrossFade(DrawableCrossFadeFactory drawableCrossFadeFactory)
  {
    return new DrawableTransitionOptions().crossFade(drawableCrossFadeFactory);
  }
  
  public static DrawableTransitionOptions withCrossFade(DrawableCrossFadeFactory.Builder builder)
  {
    return new DrawableTransitionOptions().crossFade(builder);
  }
  
  public static DrawableTransitionOptions with(TransitionFactory<Drawable> transitionFactory)
  {
    return new DrawableTransitionOptions().transition(transitionFactory);
  }
  
  /**
   * Starts from a Builder with its default settings, then takes the same path as the Builder
   * overload.
   */
  public DrawableTransitionOptions crossFade()
  {
    return crossFade(new DrawableCrossFadeFactory.Builder());
  }
  
  /**
   * The duration goes to the Builder constructor, and DrawableCrossFadeFactory.Builder decides how
   * it is used.
   */
  public DrawableTransitionOptions crossFade(int duration)
  {
    return crossFade(new DrawableCrossFadeFactory.Builder(duration));
  }
  
  public DrawableTransitionOptions crossFade(DrawableCrossFadeFactory drawableCrossFadeFactory)
  {
    return transition(drawableCrossFadeFactory);
  }
  
  public DrawableTransitionOptions crossFade(DrawableCrossFadeFactory.Builder builder)
  {
    // Builds the factory at call time and delegates to the factory overload.
    return crossFade(builder.build());
  }
}

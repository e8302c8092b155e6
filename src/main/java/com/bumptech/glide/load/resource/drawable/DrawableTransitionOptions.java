package com.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Transition options for Drawable loads. Each static factory starts from a new instance, so
 * settings from one call don't leak into another.
 */
public final class DrawableTransitionOptions
  extends TransitionOptions<DrawableTransitionOptions, Drawable>
{
  public static DrawableTransitionOptions withCrossFade()
  {
    return new DrawableTransitionOptions().crossFade();
  }
  
  /**
   * The int goes to the cross-fade builder as the fade duration in milliseconds.
   */
  public static DrawableTransitionOptions withCrossFade(int paramInt)
  {
    return new DrawableTransitionOptions().crossFade(paramInt);
  }
  
  public static DrawableTransitionOptions a(DrawableCrossFadeFactory paramDrawableCrossFadeFactory)
  {
    return new DrawableTransitionOptions().b(paramDrawableCrossFadeFactory);
  }
  
  public static DrawableTransitionOptions a(DrawableCrossFadeFactory.Builder paramBuilder)
  {
    return new DrawableTransitionOptions().b(paramBuilder);
  }
  
  /**
   * Accepts any Drawable transition factory, not only a cross-fade.
   */
  public static DrawableTransitionOptions a(TransitionFactory<Drawable> paramTransitionFactory)
  {
    return new DrawableTransitionOptions().transition(paramTransitionFactory);
  }
  
  public DrawableTransitionOptions crossFade()
  {
    return b(new DrawableCrossFadeFactory.Builder());
  }
  
  public DrawableTransitionOptions crossFade(int paramInt)
  {
    return b(new DrawableCrossFadeFactory.Builder(paramInt));
  }
  
  public DrawableTransitionOptions b(DrawableCrossFadeFactory paramDrawableCrossFadeFactory)
  {
    return transition(paramDrawableCrossFadeFactory);
  }
  
  /**
   * Builds the factory and delegates, so every cross-fade path ends in transition().
   */
  public DrawableTransitionOptions b(DrawableCrossFadeFactory.Builder paramBuilder)
  {
    return b(paramBuilder.build());
  }
}

/*
 * Configures and drives Fresco image loading. The same memory and disk cache limits, taken from
 * the constants here, are assembled both by buildImagePipeline (whose result is cached in a static
 * field and returned by the two pipeline getters) and by initFresco, which also adds a progressive
 * JPEG config and initializes Fresco. The hierarchy builders set placeholder, failure, progress
 * and rounding options, loading resource drawables through loadDrawableSafely. The load methods
 * either call setImageURI or, given a valid width and height, build a resized progressive request
 * with a controller that reuses the view's old one. Fresco must already be initialized, for
 * example by initFresco, before these methods run, and imageCacheDir only takes effect if set
 * before a pipeline is built.
 */
package com.ralderix.duoroukeapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ralderix.duoroukeapp.R;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * 图片加载工具类
 * 封装Fresco图片加载功能
 */
public class ImageLoader {

    /**
     * The heap limit in bytes, cast to int. MEMORY_CACHE_SIZE is a fifth of it: a 256 MB limit
     * gives about 51 MB, used below as both the total cache size and the eviction-queue size.
     */
    private static final int MAX_MEMORY = (int) Runtime.getRuntime().maxMemory();
    private static final int MEMORY_CACHE_SIZE = MAX_MEMORY / 5;
    /**
     * Disk limits in bytes, as used by the builders below. LARGE (100 MB) is the normal maximum,
     * MAX (30 MB) applies on low disk space, and DEFAULT (10 MB) applies on very low disk space.
     */
    private static final int DISK_CACHE_MAX_SIZE = 1024 * 1024 * 30;
    private static final int DISK_CACHE_DEFAULT_SIZE = 1024 * 1024 * 10;
    private static final int DISK_CACHE_LARGE_SIZE = 1024 * 1024 * 100;
    /*最多缓存20个数据*/
    private static final int MAX_CACHE_ENTRIES = 20;
    /*回收队列最多5个数据*/
    private static final int MAX_EVICTION_QUEUE_ENTRIES = 5;
    /*单个图片大小设定为1M*/
    private static final int MAX_CACHE_ENTRY_SIZE = 1024 * 1024;

    /**
     * A folder path relative to external storage. It is mutable so that
     * getImagePipelineWithCacheDir can replace it, and every later build or initFresco call reads
     * its current value.
     */
    private static String imageCacheDir = "wj/image/cache";

    /**
     * Built once and then reused. Later calls, including ones that pass a new cache folder, return
     * this same config.
     */
    private static ImagePipelineConfig imagePipeline;

    public static ImagePipelineConfig getImagePipeline(Context context) {
        if (imagePipeline == null) {
            imagePipeline = buildImagePipeline(context);
        }
        return imagePipeline;
    }


    /**
     * A null or empty cacheDir keeps the current folder. A non-empty one is stored even when the
     * config already exists; it then leaves the returned config unchanged but changes the folder a
     * later initFresco uses.
     */
    public static ImagePipelineConfig getImagePipelineWithCacheDir(Context context, String cacheDir) {
        if (!TextUtils.isEmpty(cacheDir)) {
            imageCacheDir = cacheDir;
        }
        if (imagePipeline == null) {
            imagePipeline = buildImagePipeline(context);
        }
        return imagePipeline;
    }

    /**
     * 创建ImagePipelineConfig
     *
     * @return ImagePipelineConfig的实例
     */
    private static ImagePipelineConfig buildImagePipeline(Context context) {
        // The same parameters serve both the decoded and the encoded memory caches below, so each
        // cache is capped separately at these limits: at most 20 entries of up to 1 MB each.
        final MemoryCacheParams bitmapCacheParams = new
                MemoryCacheParams(
                MEMORY_CACHE_SIZE,
                MAX_CACHE_ENTRIES,
                MEMORY_CACHE_SIZE,
                MAX_EVICTION_QUEUE_ENTRIES,
                MAX_CACHE_ENTRY_SIZE);
        // Fresco reads its limits through a supplier. This one always returns the same fixed
        // object, so the limits never change at runtime.
        Supplier bitmapCacheParamsSupplier = new Supplier() {
            @Override
            public Object get() {
                return bitmapCacheParams;
            }
        };

        File imageDiskCacheFolder = null;
        // The folder is only created when external storage is mounted, but the disk cache config
        // below points at the external storage path either way.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            imageDiskCacheFolder = new File(
                    Environment.getExternalStorageDirectory(), imageCacheDir);
        }
        if (imageDiskCacheFolder != null && !imageDiskCacheFolder.exists()) {
            imageDiskCacheFolder.mkdirs();
        }

        /**
         * 设置硬盘缓存等级
         */
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile())
                .setBaseDirectoryName(imageCacheDir)
                .setMaxCacheSize(DISK_CACHE_LARGE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(DISK_CACHE_MAX_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(DISK_CACHE_DEFAULT_SIZE)
                .build();

        return ImagePipelineConfig.newBuilder(context)
                .setBitmapMemoryCacheParamsSupplier(bitmapCacheParamsSupplier)
                .setEncodedMemoryCacheParamsSupplier(bitmapCacheParamsSupplier)
                .setMainDiskCacheConfig(diskCacheConfig)
                .build();
    }

    /**
     * 创建图片构造对象
     *
     * @param context     上下文
     * @param drawableRes 占位图
     * @return 图片构造对象
     */
    public static GenericDraweeHierarchy buildDraweeHierarchy(
            @NonNull Context context,
            @DrawableRes int drawableRes) {
        //创建GenericDraweeHierarchyBuilder实例
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
        // Null after repeated out-of-memory failures, in which case no placeholder is set.
        Drawable drawable = loadDrawableSafely(context, drawableRes);
        if (drawable != null) {
            builder.setPlaceholderImage(drawable, ScalingUtils.ScaleType.FIT_CENTER);
        }

        return builder.build();
    }

    /**
     * Unlike the other builders, this sets the resource as the failure image, shown only when a
     * load fails, and sets no placeholder or progress image.
     */
    public static GenericDraweeHierarchy buildFitDraweeHierarchy(
                                                                      @NonNull Context context,
                                                                      @DrawableRes int failureRes) {
        //创建GenericDraweeHierarchyBuilder实例
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
        Drawable fitDrawable = loadDrawableSafely(context, failureRes);
        if (fitDrawable != null) {
            builder.setFailureImage(fitDrawable, ScalingUtils.ScaleType.FIT_CENTER);
        }
        return builder.build();
    }

    /**
     * 创建可缩放图片构造对象
     *
     * @param context        上下文
     * @param drawableRes    占位图
     * @param imageScaleType 图片缩放参数
     * @return 图片构造对象
     */
    public static GenericDraweeHierarchy buildScaledDraweeHierarchy(
            @NonNull Context context,
            @DrawableRes int drawableRes,
            ScalingUtils.ScaleType imageScaleType) {
        //创建GenericDraweeHierarchyBuilder实例
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
        Drawable drawable = loadDrawableSafely(context, drawableRes);
        if (drawable != null) {
            builder.setPlaceholderImage(drawable, imageScaleType);
        }
        //设置默认加载过程中显示的图片
        builder.setProgressBarImage(context.getResources().getDrawable(R.drawable.image_loading_drawable),
                ScalingUtils.ScaleType.CENTER_INSIDE);
        //设置图片的缩放参数
        builder.setActualImageScaleType(imageScaleType);
        return builder.build();
    }

    /**
     * Uses a caller's in-memory bitmap, rather than a resource, as the placeholder and crops the
     * result to a circle. A null bitmap just leaves the placeholder out.
     */
    public static GenericDraweeHierarchy buildBitmapDraweeHierarchy(
            @NonNull Context context,
            Bitmap bitmap) {
        //创建GenericDraweeHierarchyBuilder实例
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());

        if (bitmap != null) {
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            builder.setPlaceholderImage(drawable, ScalingUtils.ScaleType.FIT_CENTER);
        }
        builder.setProgressBarImage(context.getResources().getDrawable(R.drawable.image_loading_drawable),
                ScalingUtils.ScaleType.CENTER_INSIDE);

        builder.setRoundingParams(RoundingParams.asCircle());

        return builder.build();
    }

    /**
     * Gives the same placeholder as buildDraweeHierarchy, plus a progress image and circular
     * rounding.
     */
    public static GenericDraweeHierarchy buildLoadingDraweeHierarchy(
            @NonNull Context context,
            @DrawableRes int drawableRes) {
        //创建GenericDraweeHierarchyBuilder实例
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
        Drawable drawable = loadDrawableSafely(context, drawableRes);
        if (drawable != null) {
            builder.setPlaceholderImage(drawable, ScalingUtils.ScaleType.FIT_CENTER);
        }
        builder.setProgressBarImage(context.getResources().getDrawable(R.drawable.image_loading_drawable),
                ScalingUtils.ScaleType.CENTER_INSIDE);

        builder.setRoundingParams(RoundingParams.asCircle());

        return builder.build();
    }

    /**
     * 创建圆角图片构造对象
     *
     * @param context      上下文
     * @param drawableRes  占位图
     * @param cornerRadius 圆角半径
     * @return 圆角图片构造对象
     */
    public static GenericDraweeHierarchy buildRoundedDraweeHierarchy(
            @NonNull Context context,
            @DrawableRes int drawableRes,
            float cornerRadius) {
        //创建GenericDraweeHierarchyBuilder实例
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
        Drawable drawable = loadDrawableSafely(context, drawableRes);
        if (drawable != null) {
            builder.setPlaceholderImage(drawable, ScalingUtils.ScaleType.FIT_CENTER);
        }
        builder.setProgressBarImage(context.getResources().getDrawable(R.drawable.image_loading_drawable),
                ScalingUtils.ScaleType.CENTER_INSIDE);
        //创建圆角参数对象
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(cornerRadius);
        builder.setRoundingParams(roundingParams);
        return builder.build();
    }

    /**
     * 安全加载图片
     *
     * @param context  上下文
     * @param drawable 图片资源ID
     * @return 加载到内存的Drawable
     */
    private static Drawable loadDrawableSafely(Context context, int drawable) {
        // On OutOfMemoryError this calls Fresco.getImagePipeline().clearMemoryCaches() and System.gc(), then retries once. A
        // second failure repeats those calls and returns null, so callers must handle null.
        Drawable bitmap = null;
        try {
            bitmap = context.getResources().getDrawable(drawable);
        } catch (OutOfMemoryError outOfMemoryError) {
            Fresco.getImagePipeline().clearMemoryCaches();
            System.gc();
            try {
                bitmap = context.getResources().getDrawable(drawable);
            } catch (OutOfMemoryError ex) {
                Fresco.getImagePipeline().clearMemoryCaches();
                System.gc();
            }
        }
        return bitmap;
    }

    /**
     * 加载图片
     */
    public static void loadImage(@NonNull SimpleDraweeView draweeView, @NonNull String path) {
        // A null view or an empty path returns without touching the view, so whatever it showed
        // before stays.
        if (draweeView == null || TextUtils.isEmpty(path)) {
            return;
        }
        loadImageUri(draweeView, Uri.parse(path));
    }

    /**
     * 加载图片，尺寸有效时按尺寸缩放
     */
    public static void loadImageResized(@NonNull SimpleDraweeView draweeView,
                                        @NonNull String path,
                                        @NonNull int[] resizeValues) {
        if (draweeView == null || TextUtils.isEmpty(path)) return;
        // A usable size needs at least two entries, both positive. For example, {0, 300} or a
        // one-element array falls back to a load without resizing.
        if (resizeValues == null || resizeValues.length < 2 || resizeValues[0] <= 0 || resizeValues[1] <= 0) {
            loadImageUri(draweeView, Uri.parse(path));
        } else {
            loadImageUriResized(draweeView, Uri.parse(path), resizeValues);
        }
    }

    /**
     * 设置图片加载URI
     */
    public static void loadImageUri(@NonNull SimpleDraweeView draweeView, @NonNull Uri uri) {
        if (draweeView == null || uri == null || "".equals(uri)) {
            return;
        }
        // Passing null makes loadImageUriResized take its plain setImageURI branch.
        loadImageUriResized(draweeView, uri, null);
    }

    /**
     * 设置图片加载URI，尺寸有效时按尺寸缩放
     */
    public static void loadImageUriResized(@NonNull SimpleDraweeView draweeView,
                                           @NonNull Uri uri,
                                           @NonNull int[] resizeValues) {
        if (draweeView == null || uri == null || "".equals(uri)) {
            return;
        }
        // Only the first two entries are read; any further entries are ignored.
        if (resizeValues == null || resizeValues.length < 2 || resizeValues[0] <= 0 || resizeValues[1] <= 0) {
            draweeView.setImageURI(uri);
        } else {
            // ResizeOptions asks Fresco to downsample the decoded image toward resizeValues[0]
            // wide and resizeValues[1] high. Progressive rendering lets a progressive JPEG show
            // partial scans while it loads.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(resizeValues[0], resizeValues[1])) //重置图片大小
                    .setProgressiveRenderingEnabled(true)
                    .build();
            // Passing the view's current controller as the old controller lets Fresco reuse it
            // rather than allocate a new one.
            DraweeController controller = Fresco
                    .newDraweeControllerBuilder()
                    .setOldController(draweeView.getController())
                    .setImageRequest(imageRequest)
                    .build();
            draweeView.setController(controller);
        }
    }

    /**
     * 加载图片，优先使用fallbackPath
     */
    public static void loadImageWithFallback(@NonNull SimpleDraweeView draweeView, @NonNull String path, @NonNull String fallbackPath) {
        loadImageWithFallbackResized(draweeView, path, fallbackPath, null);
    }

    /**
     * 加载图片，优先使用fallbackPath，尺寸有效时按尺寸缩放
     */
    public static void loadImageWithFallbackResized(@NonNull SimpleDraweeView draweeView,
                                                    @NonNull String path,
                                                    @NonNull String fallbackPath,
                                                    @NonNull int[] resizeValues) {
        // fallbackPath is used whenever it is non-empty, and path only when fallbackPath is null
        // or empty. If both are empty, nothing is loaded.
        Uri uri = null;
        if (!TextUtils.isEmpty(fallbackPath)) {
            uri = Uri.parse(fallbackPath);
        } else if( !TextUtils.isEmpty(path)) {
            uri = Uri.parse(path);
        }
        if (draweeView == null || uri == null) return;
        // Once the URI is chosen, the resize handling is the same as in loadImageUriResized.
        if (resizeValues == null || resizeValues.length < 2 || resizeValues[0] <= 0 || resizeValues[1] <= 0) {
            draweeView.setImageURI(uri);
        } else {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(resizeValues[0], resizeValues[1])) //重置图片大小
                    .setProgressiveRenderingEnabled(true)
                    .build();
            DraweeController controller = Fresco
                    .newDraweeControllerBuilder()
                    .setOldController(draweeView.getController())
                    .setImageRequest(imageRequest)
                    .build();
            draweeView.setController(controller);
        }
    }

    /**
     * 图片加载远程并按照比例显示
     */
    public static void loadImageWithAspectRatio(@NonNull final SimpleDraweeView draweeView, @NonNull String path) {
        // Only a null view or a null path returns early here.
        if (draweeView == null || path == null) return;
        Uri uri = Uri.parse(path);
        ControllerListener listener = new ControllerListener() {
            @Override
            public void onSubmit(String id, Object callerContext) {
                //提交图片加载请求
            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                // When the final image arrives, the view's aspect ratio is set to width over
                // height of the decoded image. The width is a float, so the fraction is kept: 300
                // by 200 gives 1.5, not 1.
                com.facebook.imagepipeline.image.ImageInfo imageInfo1 = (com.facebook.imagepipeline.image.ImageInfo) imageInfo;
                int h = imageInfo1.getHeight();
                float w = imageInfo1.getWidth();
                float ratio = w / h;
                draweeView.setAspectRatio(ratio);
            }

            @Override
            public void onIntermediateImageSet(String id, Object imageInfo) {
                //中间缩略图设置回调
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                //加载中间缩略图失败
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                //加载失败
            }

            @Override
            public void onRelease(String id) {
                //释放图片
            }
        };
        // Requests a downsample toward 500 by 300 whatever the view size. The aspect ratio set
        // above comes from whatever size is actually decoded.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(500, 300)) //重置图片大小
                .setProgressiveRenderingEnabled(true)
                .build();
        // setImageRequest runs after setUri, so this request, with its resize options, is the one
        // the controller loads. The casts only restore the builder type returned by the chained
        // setters. Animated images start playing on their own.
        DraweeController controller = ((PipelineDraweeControllerBuilder)((PipelineDraweeControllerBuilder)((PipelineDraweeControllerBuilder)((PipelineDraweeControllerBuilder)Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setImageRequest(imageRequest))
                .setAutoPlayAnimations(true))
                .setOldController(draweeView.getController()))
                .setControllerListener(listener))
                .build();
        draweeView.setController(controller);
    }

    /**
     * 初始化图片加载框架
     *
     * @param context
     */
    public static void initFresco(Context context) {
        /**
         * 设置渐进式JPEG配置
         */
        ProgressiveJpegConfig pjpegConfig = new ProgressiveJpegConfig() {
            @Override
            public int getNextScanNumberToDecode(int scanNumber) {
                return 0;
            }

            @Override
            public QualityInfo getQualityInfo(int scanNumber) {
                return null;
            }
        };
        /**
         * 设置内存缓存
         */
        final MemoryCacheParams bitmapCacheParams = new
                MemoryCacheParams(
                    MEMORY_CACHE_SIZE,
                    MAX_CACHE_ENTRIES,
                    MEMORY_CACHE_SIZE,
                    MAX_EVICTION_QUEUE_ENTRIES,
                    MAX_CACHE_ENTRY_SIZE);
        Supplier bitmapCacheParamsSupplier = new Supplier() {
            @Override
            public Object get() {
                return bitmapCacheParams;
            }
        };

        // Repeats the cache setup from buildImagePipeline, building a fresh config rather than
        // using the cached imagePipeline. The two configs are separate objects whose settings
        // differ only in the progressive JPEG config.
        File imageDiskCacheFolder = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            imageDiskCacheFolder = new File(
                    Environment.getExternalStorageDirectory(), imageCacheDir);
        }
        if (imageDiskCacheFolder != null && !imageDiskCacheFolder.exists()) {
            imageDiskCacheFolder.mkdirs();
        }

        /**
         * 设置硬盘缓存等级
         */
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile())
                .setBaseDirectoryName(imageCacheDir)
                .setMaxCacheSize(DISK_CACHE_LARGE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(DISK_CACHE_MAX_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(DISK_CACHE_DEFAULT_SIZE)
                .build();

        ImagePipelineConfig config = ImagePipelineConfig
                .newBuilder(context)
                .setBitmapMemoryCacheParamsSupplier(bitmapCacheParamsSupplier)
                .setEncodedMemoryCacheParamsSupplier(bitmapCacheParamsSupplier)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setProgressiveJpegConfig(pjpegConfig)
                .build();
        // Must run before any other Fresco use, including the load methods and the memory clearing
        // in loadDrawableSafely. imageCacheDir is read at the time of this call.
        Fresco.initialize(context, config);

    }
}

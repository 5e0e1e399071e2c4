package app.glide.config;

import com.bumptech.glide.module.GlideModule;

/**
 * GlideConfig — deprecated module contract that both registers
 * components ({@link RegistersComponents}) and applies options
 * ({@link AppliesOptions}).
 */

@Deprecated
public interface GlideConfig extends GlideModule {
}

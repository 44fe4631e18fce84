package jp.peldeVan.android.ane.functions;

/**
 * Owner of the analytics functions; AnalyticsManager is all static, so it holds nothing.
 */
public final class AnalyticsManagerHolder
{
}

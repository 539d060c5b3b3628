/*
 * Routes navigation requests to app screens through a URI router, turning host/path pairs or
 * scheme URLs into router URIs. URL entry points rewrite legacy hosts, copy query parameters into
 * a Bundle and call openRouteWithBundle. That method logs the route, lets each registered hook
 * adapter intercept it, then calls routeWithRequestCode. routeWithRequestCode remaps several
 * course paths to the course detail page with an audioType extra, and hands live-course, player
 * and checkout paths to handlers that may query the backend before opening a screen. It also sends
 * logged-out users to login for paths in loginRequiredPaths; the network service, that set and the
 * hook list are static state shared by all calls.
 */
package com.quarizo.libbase.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quarizo.core.models.RouterProductEntity;
import com.quarizo.libbase.R;
import com.quarizo.libbase.baseui.BaseActivity;
import com.quarizo.libbase.biz.bean.CommonModuleAudioWrapBean;
import com.quarizo.libbase.biz.bean.CourseIfBuyBean;
import com.quarizo.libbase.net.ApiResponse;
import com.quarizo.libbase.net.DDBaseService;
import com.quarizo.libbase.net.ProductStatus;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.router.adapters.IRouterAdapter;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.utils.AudioPlaylistFactory;
import com.quarizo.libbase.utils.RxTransformers;
import com.quarizo.libbase.utils.ToastUtil;
import com.quarizo.libbase.utils.realmmanagers.RouterProductEntityManager;
import com.drasazo.creator.AppDelegate;
import com.luojilab.dedao.component.router.ui.UIRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Response;

/**
 * All members are static. Every method first asks PatchProxy whether patchRedirect supplies a
 * replacement, and when result.isSupported it returns that result without running its own body.
 */
public class RouterHelper {

	/**
	 * Has no initializer in this class; it is passed to every PatchProxy.proxy call together with
	 * a per-method integer id.
	 */
	public static ChangeQuickRedirect patchRedirect;
	/**
	 * Created once when the class loads, with the environment's base URL, and used by the
	 * live-course, player and checkout handlers for their backend calls.
	 */
	private static DDBaseService service = ServiceFactory.createService(DDBaseService.class,
			AppDelegate.getEnvironment().getBaseUrl());
	// 未登录时需要先跳转登录页的路径
	private static Set<String> loginRequiredPaths = new HashSet<String>();

	static {
		// Entries are matched exactly against the path after routeWithRequestCode has remapped it;
		// the host plays no part in the check.
		loginRequiredPaths.add("/go/account");
		loginRequiredPaths.add("/go/purchase");
		loginRequiredPaths.add("/comment/commentlist");
		loginRequiredPaths.add("/go/authbind");
		loginRequiredPaths.add("/passport/checkout");
		loginRequiredPaths.add("/comment/postcomment");
		loginRequiredPaths.add("/readplan/achievement");
	}

	/**
	 * Public and mutable; openRouteWithBundle asks these adapters in list order on every route.
	 */
	public static List<IRouterAdapter> hookAdapters = new ArrayList<IRouterAdapter>();

	/**
	 * 路由控制 跳转页面
	 *
	 * @param context
	 * @param host
	 * @param path
	 * @return
	 */
	public static boolean openRoute(Context context, String host, String path) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { context, host, path }, null, patchRedirect, true, 10405, new Class[]{ Context.class, String.class, String.class }, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		} else {
			// Passes a null bundle, so the route carries no extras unless routeWithRequestCode
			// adds an audioType.
			return openRouteWithBundle(context, host, path, (Bundle)null);
		}
	}

	/**
	 * 路由控制 传递参数
	 *
	 * @param context
	 * @param host
	 * @param path
	 * @param bundle
	 * @return
	 */
	public static boolean openRouteWithBundle(Context context, String host, String path, @Nullable Bundle bundle) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { context, host, path, bundle }, null, patchRedirect, true, 10406, new Class[]{ Context.class, String.class, String.class, Bundle.class }, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		} else {
			// The caller's class name only tags the log line, and context must be non-null here.
			final String tag = context.getClass().getSimpleName();
			logRoute(tag, host, path, bundle);

			// The first adapter whose hookRouter returns true has taken the route, so later
			// adapters and the router are skipped and false is returned.
			for (int i = 0; i < hookAdapters.size(); i++) {
				if (hookAdapters.get(i).hookRouter(context, host, path, bundle)) {
					return false;
				}
			}
			// Every route opened through this entry point uses request code 0.
			return RouterHelper.routeWithRequestCode(context, host, path, bundle, 0);
		}
	}

	/**
	 * 打印路由跳转日志
	 *
	 * @param tag
	 * @param path
	 * @param params
	 */
	private static void logRoute(String tag, String host, String path, Bundle params) {
		if (PatchProxy.proxy(new Object[] { tag, host, path, params }, null, patchRedirect, true, 10407, new Class[]{ String.class, String.class, String.class, Bundle.class }, Void.TYPE).isSupported) {
			return;
		} else {
			// For a bundle holding k=v from MainActivity the message is "Router: MainActivity :" +
			// url + "?k=v&"; the "?" is added even when params is null.
			final String url = buildSchemeUrl(host, path);
			StringBuilder message = new StringBuilder("Router: " + tag + " :");
			message.append(url).append("?");
			if (params != null) {
				for (String key : params.keySet()) {
					message.append(key + "=");
					message.append(params.get(key));
					message.append("&");
				}
			}

			Logger.d(message.toString());
		}
	}

	/**
	 *
	 * @param context
	 * @return 已经登陆
	 */
	public static boolean ensureLogin(Context context) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 10408, new Class[]{Context.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		} else {
			// Login here means phone login as reported by UserManager. When it is absent, the
			// login page is opened with source "source_app" and false is returned, so a false
			// result tells the caller that login has been started.
			boolean isLogin = UserManager.instance.isPhoneLogin();
			if (!isLogin) {
				openLoginWithSource(context, "source_app");
			}
			return isLogin;
		}
	}

	//统一打开登录页面
	public static void openLoginWithSource(Context context, String source) {
		if (PatchProxy.proxy(new Object[]{context, source}, null, patchRedirect, true, 10409, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
			return;
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("params_source", source);
			// The login route goes through openRouteWithBundle, so hook adapters can intercept it
			// like any other route.
			openRouteWithBundle(context, "juvenile.dedao.passport", "/passport/v2/login", bundle);
		}
	}

	/**
	 * 路由跳转逻辑
	 *
	 * @param context
	 * @param host
	 * @param path
	 * @param bundle
	 */
	public static boolean routeWithRequestCode(Context context, String host, String path, @Nullable Bundle bundle, int requestCode) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { context, host, path, bundle, new Integer(requestCode) }, null, patchRedirect, true, 10410, new Class[]{ Context.class, String.class, String.class, Bundle.class, Integer.TYPE }, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		} else {
			Logger.d("host: %s; path: %s", host, path);

			// 改写到课程详情页时写入的 audioType，不改写时为 null
			String audioType = null;

			// A String switch throws NullPointerException when path is null. Four course paths map
			// to audioType 203 or 100, and two more map to 200; all are rewritten to the course
			// detail path on the course host. The live case, and the player case when a bundle is
			// given, return before the login check.
			switch (path) {
				case "/course/demandunpaid":
					audioType = String.valueOf(203);
					path = "/course/detail";
					host = "juvenile.dedao.course";
					break;
				case "/course/demandpaid":
					audioType = String.valueOf(203);
					path = "/course/detail";
					host = "juvenile.dedao.course";
					break;
				case "/course/allaudios":
					audioType = String.valueOf(203);
					path = "/course/detail";
					host = "juvenile.dedao.course";
					break;
				case "/go/listen_series_book":
					audioType = String.valueOf(100);
					path = "/course/detail";
					host = "juvenile.dedao.course";
					break;
				case "/live/unpaid":
					// 直播课：动态判断已购/未购
					openLiveCourse(context, host, path, bundle);
					// Returns false at once; openLiveCourse opens the screen itself, possibly
					// after a network reply.
					return false;
				case "/course/detailunpay":
					audioType = String.valueOf(200);
					path = "/course/detail";
					host = "juvenile.dedao.course";
					break;
				case "/course/detailpaid":
					audioType = String.valueOf(200);
					path = "/course/detail";
					host = "juvenile.dedao.course";
					break;
				case "/go/player":
					// Without a bundle there is nothing to build a playlist from, so the player
					// path falls through to normal routing.
					if (bundle != null) {
						openAudioCourse(context, host, path, bundle);
						return false;
					}
					break;

				default:
					break;
			}

			// A bundle is created only when a remapped path must carry audioType. For example,
			// "/course/detailpaid" with a null bundle yields a new bundle holding audioType "200".
			if (audioType != null) {
				if (bundle == null) {
					bundle = new Bundle();
				}
				bundle.putString("audioType", audioType);
			}
			Logger.d("修改后 host: %s; path: %s", host, path);
			// The check runs after remapping, so it tests the final path. When it applies, the
			// bundle and requestCode go to the login page and this method does not open the target
			// afterwards.
			if (!UserManager.instance.isPhoneLogin() && loginRequiredPaths.contains(path)) {
				String loginUrl = buildSchemeUrl("juvenile.dedao.passport", "/passport/v2/login");
				return UIRouter.getInstance().openUri(context, loginUrl, bundle, requestCode);
			}
			// openCheckout may show a toast instead of opening anything, so false is returned in
			// every case.
			if ("/passport/checkout".equals(path)) {
				openCheckout(context, host, path, bundle);

				return false;
			} else {
				return UIRouter.getInstance().openUri(context, buildSchemeUrl(host, path), bundle, requestCode);
			}
		}
	}



	public static String buildSchemeUrl(String host, String path) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { host, path }, null, patchRedirect, true, 10411, new Class[]{ String.class, String.class }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		} else {
			// Joins the fixed scheme prefix, host and path with no separator, so path is expected
			// to start with "/". For example, host "a.b" and path "/c" give the prefix followed by
			// "a.b/c".
			return "drasazo://" + host + path;
		}
	}

	public static String buildUrlWithParams(String host, String path, Bundle params) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { host, path, params }, null, patchRedirect, true, 10412, new Class[]{ String.class, String.class, Bundle.class }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		} else {
			// Returns an empty string if host or path is null. Every pair ends with "&" and "?" is
			// always added, so {id=5} gives base + "?id=5&".
			if (host != null && path != null) {
				final String url = "drasazo://" + host + path;
				StringBuilder message = new StringBuilder(url);
				message.append("?");
				if (params != null) {
					for (String key : params.keySet()) {
						message.append(key);
						message.append("=");
						message.append(params.get(key));
						message.append("&");
					}
				}

				return message.toString();
			} else {
				return "";
			}
		}
	}

	/**
	 * 通过 url 跳转
	 *
	 * @param context
	 * @param url
	 * @return
	 */
	public static boolean openUrl(Context context, String url) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { context, url }, null, patchRedirect, true, 10413, new Class[]{ Context.class, String.class }, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		} else {
			// Sends no caller bundle; openUrlWithBundle then creates one only if the URL has query
			// parameters.
			return openUrlWithBundle(context, url, (Bundle)null);
		}
	}

	/**
	 * 通过 url 跳转，url 中的参数合并到 bundle
	 *
	 * @param context
	 * @param url
	 * @return
	 */
	public static boolean openUrlWithBundle(Context context, String url, Bundle bundle) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { context, url, bundle }, null, patchRedirect, true, 10414, new Class[]{ Context.class, String.class, Bundle.class }, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		} else {
			// isEmpty also covers null, so both cases return false without routing.
			if (url == null || TextUtils.isEmpty(url)) {
				return false;
			}
			// Legacy hosts are rewritten before parsing, so the host passed on is the module host
			// the router expects.
			String privateUrl = rewriteLegacyUrl(url);
			Uri uri = Uri.parse(privateUrl);

			// Only the app's own scheme is routed; any other scheme, or a URL with none, is logged
			// and yields false.
			if (uri.getScheme() != null && uri.getScheme().equals("drasazo")) {
				// The path keeps its percent-encoding, and this exact string is matched against
				// routeWithRequestCode's cases and loginRequiredPaths.
				String path = uri.getEncodedPath();
				if (TextUtils.isEmpty(path)) {
					Logger.e("   path must not null    ");
					return false;
				}
				Set<String> params = uri.getQueryParameterNames();
				if (!params.isEmpty()) {
					// A bundle passed by the caller is modified in place; a new one is created
					// only when the URL has query parameters.
					if (bundle == null) {
						bundle = new Bundle();
					}
					// 参数名称从uri中得到
					for (String key : params) {
						// params_url is decoded once more after getQueryParameter's own decoding,
						// so a doubly encoded nested URL arrives as plain text.
						if ("params_url".equals(key)) {
							bundle.putString(key, Uri.decode(uri.getQueryParameter(key)));
						} else {
							String value = "" + uri.getQueryParameter(key);
							bundle.putString(key, value);
						}
					}
				}
				return openRouteWithBundle(context, uri.getHost(), path, bundle);
			} else {
				Logger.e("scheme is error : " + uri.getScheme() + "   url---->" + privateUrl);
				return false;
			}
		}
	}

	public static boolean openUrlWithParams(Context context, String url, HashMap<String, String> params) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { context, url, params }, null, patchRedirect, true, 10415, new Class[]{ Context.class, String.class, HashMap.class }, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		} else {
			if (url == null || TextUtils.isEmpty(url)) {
				return false;
			}
			String privateUrl = rewriteLegacyUrl(url);
			Uri uri = Uri.parse(privateUrl);

			if (uri.getScheme() != null && uri.getScheme().equals("drasazo")) {
				// Unlike openUrlWithBundle, an empty path throws NullPointerException here instead
				// of returning false, and a fresh bundle is always built.
				String path = uri.getEncodedPath();
				if (TextUtils.isEmpty(path)) {
					throw new NullPointerException("path must not null");
				}
				Set<String> param = uri.getQueryParameterNames();
				Bundle bundle = new Bundle();
				if (!param.isEmpty()) {
					// 参数名称从uri中得到
					for (String key : param) {
						if ("params_url".equals(key)) {
							bundle.putString(key, Uri.decode(uri.getQueryParameter(key)));
						} else {
							String value = "" + uri.getQueryParameter(key);
							bundle.putString(key, value);
						}
					}
				}
				// Map entries are written after the URL's query values, so on a shared key the
				// map's value wins; params must not be null.
				for (String key : params.keySet()) {
					bundle.putString(key, params.get(key));
				}
				return openRouteWithBundle(context, uri.getHost(), path, bundle);
			} else {
				Logger.e("scheme is error : " + uri.getScheme() + "   url---->" + privateUrl);
				return false;
			}
		}
	}

	/**
	 * 改写 老旧的url
	 *
	 * @param originUrl
	 * @return
	 */
	private static String rewriteLegacyUrl(String originUrl) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { originUrl }, null, patchRedirect, true, 10416, new Class[]{ String.class }, String.class);
		if (result.isSupported) {
			return (String) result.result;
		} else {
			String rewriteUrl = originUrl;

			// Each check is a substring match on the whole URL, and replace swaps every occurrence
			// of the old app host. A course-detail URL such as old host + "/course/detail?id=1"
			// keeps its path and query under the course host. Once the host is replaced, the later
			// checks cannot match because they look for the old host.
			if (rewriteUrl.contains("juvenile.dedao.app/course/detail")) {
				rewriteUrl = rewriteUrl.replace("juvenile.dedao.app", "juvenile.dedao.course");
			}
			if (rewriteUrl.contains("juvenile.dedao.app/find/learnmethod") || rewriteUrl.contains("juvenile.dedao.app/find/coursepro")
					|| rewriteUrl.contains("juvenile.dedao.app/find/expandread")) {
				rewriteUrl = rewriteUrl.replace("juvenile.dedao.app", "juvenile.dedao.find");
			}
			if (rewriteUrl.contains("juvenile.dedao.app/comment/postcomment")) {
				rewriteUrl = rewriteUrl.replace("juvenile.dedao.app", "juvenile.dedao.comment");
			}

			return rewriteUrl;
		}
	}

	/**
	 * 打开直播课
	 *
	 * @param context
	 * @param host
	 * @param path
	 * @param bundle
	 */
	private static void openLiveCourse(Context context, final String host, final String path, @Nullable Bundle bundle) {
		if (PatchProxy.proxy(new Object[] { context, host, path, bundle }, null, patchRedirect, true, 10417, new Class[]{ Context.class, String.class, String.class, Bundle.class }, Void.TYPE).isSupported) {
			return;
		} else {
			// Logged-out users, or a bundle whose params_auto_redirect is "0", get the unpaid path
			// as given, with no purchase lookup.
			String autoRedirect = bundle != null ? bundle.getString("params_auto_redirect") : null;
			if (!UserManager.instance.isPhoneLogin() || "0".equals(autoRedirect)) {
				UIRouter.getInstance().openUri(context, buildSchemeUrl(host, path), bundle);
			} else {
				final String uuid = bundle != null ? bundle.getString("params_uuid", "") : null;
				// Purchase is decided in order: first the locally saved record for params_uuid,
				// then a PARAMS_IS_PAID of "1" in the bundle, and only then a backend query.
				if (RouterProductEntityManager.getInstance().hasBought(uuid)) {
					UIRouter.getInstance().openUri(context, buildSchemeUrl(host, "/live/paid"), bundle);
				} else {
					String isPaid = bundle != null ? bundle.getString("PARAMS_IS_PAID", "") : null;
					if ("1".equals(isPaid)) {  //已付费，直接打开已购页，不请求
						UIRouter.getInstance().openUri(context, buildSchemeUrl(host, "/live/paid"), bundle);

					} else {
						// The loading indicator appears only when the context is a BaseActivity,
						// and it is hidden in both the success and the error callback.
						if (context instanceof BaseActivity) {
							((BaseActivity) context).showLoading("");
						}
						service.checkProductIfBuy(uuid, 201)
								.compose(RxTransformers.<Response<ApiResponse<CourseIfBuyBean>>>flowableSchedulers())
								.subscribe(response -> {
									if (context instanceof BaseActivity) {
										((BaseActivity) context).hideLoading();
									}
									// Only ifBuy == 1 counts as bought. That result is saved, so a
									// later call is answered by hasBought without a request. Any
									// other reply, including a missing body, opens the unpaid
									// page, and a request error opens nothing.
									if (response.body() != null && response.body().data != null
											&& response.body().data.getIfBuy() == 1) {

										RouterProductEntity mRouterProductEntity = new RouterProductEntity();
										mRouterProductEntity.setProductId(uuid);
										mRouterProductEntity.setHasBuy(1);
										RouterProductEntityManager.getInstance().saveProduct(mRouterProductEntity);

										UIRouter.getInstance().openUri(context, buildSchemeUrl(host, "/live/paid"), bundle);
									} else {
										UIRouter.getInstance().openUri(context, buildSchemeUrl(host, "/live/unpaid"), bundle);
									}
								}, throwable -> {
									if (context instanceof BaseActivity) {
										((BaseActivity) context).hideLoading();
									}
								});
					}

				}

			}
		}
	}

	/**
	 * 打开听课
	 *
	 * @param context
	 * @param bundle
	 */
	private static void openAudioCourse(Context context, final String host, final String path, @Nullable Bundle bundle) {
		if (PatchProxy.proxy(new Object[] { context, host, path, bundle }, null, patchRedirect, true, 10418, new Class[]{ Context.class, String.class, String.class, Bundle.class }, Void.TYPE).isSupported) {
			return;
		} else {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).showLoading("");
			}
			// modulePid, audioType and limitAudioPids go to the backend exactly as stored in the
			// bundle.
			final String moduleId = bundle != null ? bundle.getString("modulePid") : null;
			final String audioType = bundle != null ? bundle.getString("audioType") : null;
			final String pids = bundle != null ? bundle.getString("limitAudioPids") : null;
			service.commonAudiosByModuleId(audioType, moduleId, pids)
					.compose(RxTransformers.<Response<ApiResponse<CommonModuleAudioWrapBean>>>flowableSchedulers())
					.subscribe(response -> {
						if (context instanceof BaseActivity) {
							((BaseActivity) context).hideLoading();
						}
						// A null body, or data with a null list, only hides the loading indicator
						// and opens nothing.
						if (response.body() != null) {
							CommonModuleAudioWrapBean data = response.body().data;
							if (data != null && data.getList() != null) {
								// A missing or non-integer audioType falls back to 0. For example,
								// "203" gives 203, while "abc" prints the exception and uses 0.
								int audioTypeValue = 0;
								if (audioType != null) {
									try {
										audioTypeValue = Integer.parseInt(audioType);
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}

								Playlist playlist = AudioPlaylistFactory.fromAudioList(
										data.getList(), "" + data.moduleTitle, moduleId, audioTypeValue);

								// The playlist is saved and playback started before the player
								// screen is opened.
								AudioPlayerManager.getInstance().savePlaylist(playlist);

								AudioPlayerManager.getInstance().play2();
								// openRoute sends a null bundle, so "/go/player" skips this
								// handler in routeWithRequestCode and reaches the router.
								openRoute(context, "juvenile.dedao.app", "/go/player");
							}
						}
					}, throwable -> {
						Logger.e("  RouterMap.hookPlayerActivity=" + throwable.toString());
						if (context instanceof BaseActivity) {
							((BaseActivity) context).hideLoading();
						}
					});

		}
	}

	/**
	 * 打开结算页
	 *
	 * @param context
	 * @param host
	 * @param path
	 * @param bundle
	 */
	private static void openCheckout(Context context, final String host, final String path, @Nullable Bundle bundle) {
		if (PatchProxy.proxy(new Object[] { context, host, path, bundle }, null, patchRedirect, true, 10419, new Class[]{ Context.class, String.class, String.class, Bundle.class }, Void.TYPE).isSupported) {
			return;
		} else {
			final String uuid = bundle != null ? bundle.getString("params_uuid") : null;
			final String type = bundle != null ? bundle.getString("params_type") : null;

			// Both params_uuid and params_type must be non-empty; otherwise a product-error toast
			// is shown and nothing opens.
			if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(type)) {
				ToastUtil.showMessage(context.getString(R.string.error_tip_product_error));
				return;
			}
			if ("1".equals(type)) {
				// Type "1" opens checkout at once on the fixed login-service host; the host passed
				// in is not used.
				UIRouter.getInstance().openUri(context, buildSchemeUrl("juvenile.dedao.passport", "/passport/checkout"), bundle);

			} else {
				// 先查询商品上架状态
				service.productStatus(uuid)
						.compose(RxTransformers.<Response<ApiResponse<ProductStatus>>>flowableSchedulers())
						.subscribe(response -> {
							if (response.body() != null) {
								ProductStatus productStatus = response.body().data;
								String onLine = productStatus.getOnline();
								// Online "1" opens checkout, "0" and "2" show their own
								// not-published toasts, and any other value shows the generic
								// error toast. A null body does nothing, and a request error shows
								// the generic toast.
								switch (onLine) {
									case "0":
										ToastUtil.showMessage(context.getString(R.string.error_tip_product_wait_publish));
										break;
									case "1":
										UIRouter.getInstance().openUri(context, buildSchemeUrl("juvenile.dedao.passport", "/passport/checkout"), bundle);
										break;
									case "2":
										ToastUtil.showMessage(context.getString(R.string.error_tip_product_un_publish));
										break;
									default:
										ToastUtil.showMessage(context.getString(R.string.error_tip_product_error));
										break;
								}
							}
						}, throwable -> {
							throwable.printStackTrace();
							ToastUtil.showMessage(context.getString(R.string.error_tip_product_error));
						});
			}
		}
	}

}

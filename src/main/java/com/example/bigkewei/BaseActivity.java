/*
 * Base for the app's activities: it reports each resume and pause to Umeng analytics, sends Volley
 * requests through VolleyWrapper, turns each reply into the BaseResponseEntity subclass registered
 * for the request's action, and hands that to the subclass's handleSuccessResponse. Failures go to
 * handleVolleyError, which closes the shared progress dialog and shows one generic toast.
 * wechatShare builds a web-page message and sends it through the WeChat API object held by
 * IApplication.
 */
package com.example.bigkewei;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.base.common.utils.ImageUtls;
import com.base.common.volleywrapper.VolleyWrapper;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.RequestResponseMatching;
import com.example.bigkewei.common.IApplication;
import com.example.bigkewei.ope.net.IF_Net;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

/**
 *Activity基础类
 *提供解析json相关方法
 *集中处理异常信息
 */
public abstract class BaseActivity extends FragmentActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
    }

    /** support-v4 r7 takes every <fragment> tag for its own fragments; the banners (banner.CycleViewPager) are platform fragments, so those tags go to the Activity. */
    @Override
    public android.view.View onCreateView(String name, android.content.Context context, android.util.AttributeSet attrs) {
        // Any other tag name still goes through FragmentActivity's own inflation hook.
        return "fragment".equals(name) ? null : super.onCreateView(name, context, attrs);
    }

    
    protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause so analytics sees when this screen starts
		// and stops being shown.
		MobclickAgent.onResume(this);
		System.out.println("BigkeweiUmenglog@@@@@@@@@@@@@@@@");
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		System.out.println("BigkeweiUmenglog@@@@@@@@@@@@@@@@");
	}
	/**
	 * 集中处理404等异常
	 * @param action
	 * @param error
	 * @return
	 */
	 public boolean handleVolleyError(String action,VolleyError error){
	    	// ret stays false, and no toast appears, for any error whose response has a status
	    	// other than 500, 404, 401 or 406, such as 403 or 503; the request methods in this
	    	// class ignore the result.
	    	boolean ret = false;
	    	// The dialog is closed first so it is dismissed even when no branch below matches.
	    	IF_Net.closeProgressDialog();
	    	// A null error, or an error that carries no HTTP response at all, is treated as
	    	// handled.
	    	if(error == null){
	    		ret = true;
				Toast.makeText(BaseActivity.this, "网络不给力",
						Toast.LENGTH_LONG).show();
	    	} else if (error.networkResponse == null) {
				ret = true;
				Toast.makeText(BaseActivity.this, "网络不给力",
						Toast.LENGTH_LONG).show();
			} else if (error.networkResponse.statusCode == 500){
	    		ret = true;
	    		Toast.makeText(BaseActivity.this, "网络不给力",
						Toast.LENGTH_LONG).show();
	    	}else if(error.networkResponse.statusCode == 404){
	    		ret = true;
	    		Toast.makeText(BaseActivity.this, "网络不给力",
						Toast.LENGTH_LONG).show();
	    	}else if(error.networkResponse.statusCode == 401){
	    		ret = true;
	    		Toast.makeText(BaseActivity.this, "网络不给力",
						Toast.LENGTH_LONG).show();
	    	}else if(error.networkResponse.statusCode==406){
	    		ret = true;
	    		Toast.makeText(BaseActivity.this, "网络不给力",
						Toast.LENGTH_LONG).show();
	    	}else if(error.networkResponse.statusCode == 500){
	    		ret = true;
	    		Toast.makeText(BaseActivity.this, "网络不给力",
						Toast.LENGTH_LONG).show();
	    	}
	    	
	    	return ret;
	    }
	    
	    /**
	     * Sends a JSON request; on success the action string picks the entity class, fastjson maps
	     * the reply onto it, and the original request is attached before the subclass is called.
	     */
	    public void makeJSONRequest(final BaseRequestEntity request,int method) {
	    	
	    	VolleyWrapper.getJson(request,method, new Response.Listener<JSONObject>() {
	    		@Override
	    		public void onResponse(JSONObject response) {
	    			if(response!=null){
	    			System.out.println("BigKeWei:===" + response.toString());
	    			}
	    			// A null class means the action has no registered response type, and the reply
	    			// is then dropped without calling handleSuccessResponse.
	    			Class<? extends BaseResponseEntity>clazz = RequestResponseMatching.getClass(request.getAction());
	    			if(clazz!=null){
	    				try{
	    					// The instance exists only to read its class, so each entity class
	    					// needs an accessible no-argument constructor; otherwise the
	    					// reflection exception is printed and the subclass is not called.
	    					BaseResponseEntity responseEntity = clazz.newInstance();
	    					BaseResponseEntity responseEntity1 =  JSON.toJavaObject(response, responseEntity.getClass());
	    					// Attaching the request lets handleSuccessResponse reach the
	    					// parameters that produced this reply.
	    					responseEntity1.setRequest(request);
		    				handleSuccessResponse(request.getAction(),responseEntity1);
	    				}catch (InstantiationException e) {
	    					e.printStackTrace();
	    				} catch (IllegalAccessException e) {
	    					e.printStackTrace();
	    				}
	    			}
                }
    				
	        }, new Response.ErrorListener() {
	        	@Override
	            public void onErrorResponse(VolleyError error) {
	        		handleVolleyError(request.getAction(),error);
	            }
	        });
	    }
	    
	    /**
	     * Same flow as makeJSONRequest, but through VolleyWrapper.postFormJson, and setRequest is
	     * not called on the parsed entity.
	     */
	    public void makePostFormJSONRequest(final BaseRequestEntity request,int method) {
	    	VolleyWrapper.postFormJson(request, method, new Response.Listener<JSONObject>() {
	    		@Override
	    		public void onResponse(JSONObject response) {
	    			Log.d("request", "onResponse");
	    			Class<? extends BaseResponseEntity>clazz = RequestResponseMatching.getClass(request.getAction());
	    			if(clazz != null){
	    				try{
	    					BaseResponseEntity responseEntity = clazz.newInstance();
	    					BaseResponseEntity responseEntity1 = JSON.toJavaObject(response, responseEntity.getClass());
	    					handleSuccessResponse(request.getAction(),responseEntity1);
	    					Log.d("request", "parse success");
	    				}catch (InstantiationException e) {
	    					e.printStackTrace();
	    				} catch (IllegalAccessException e) {
	    					e.printStackTrace();
	    				}
	    			}
                }
	    			
	        }, new Response.ErrorListener() {
	        	@Override
	            public void onErrorResponse(VolleyError error) {
	        		handleVolleyError(request.getAction(),error);
	            }
	        });
	    }
	    
	    /**
	     * Calls VolleyWrapper.postFileJson, passing request.getFormEntity() along, then parses the
	     * reply the same way as makePostFormJSONRequest, also without attaching the request.
	     */
	    public void makePostFileRequest(final BaseRequestEntity request,int method) {
	    	VolleyWrapper.postFileJson(request, method, new Response.Listener<JSONObject>(){
	    		@Override
	    		public void onResponse(JSONObject response) {
	    			System.out.println("BigKeWei:===" + response.toString());
	    			Class<? extends BaseResponseEntity>clazz = RequestResponseMatching.getClass(request.getAction());
	    			if(clazz != null){
	    				try{
	    					BaseResponseEntity responseEntity = clazz.newInstance();
	    					BaseResponseEntity responseEntity1 = JSON.toJavaObject(response, responseEntity.getClass());
	    					handleSuccessResponse(request.getAction(),responseEntity1);
	    				}catch (InstantiationException e) {
	    					e.printStackTrace();
	    				} catch (IllegalAccessException e) {
	    					e.printStackTrace();
	    				}
	    			}
                }
	    			
	        }, new Response.ErrorListener() {
	        	@Override
	            public void onErrorResponse(VolleyError error) {
	        		handleVolleyError(request.getAction(),error);
	            }
	        },request.getFormEntity());
	    }
	    
	    /**
	     * For plain-text replies no JSON parsing happens: the raw string is stored on a fresh
	     * instance of the matched class through setResponesText, and that instance goes to the
	     * subclass.
	     */
	    public void makeTextRequest(final BaseRequestEntity request,int method) {
	    	VolleyWrapper.getText(request, method, new Response.Listener<String>() {
	    		@Override
	    		public void onResponse(String response) {
	    			Log.d("request", "onResponse");
	    			Class<? extends BaseResponseEntity>clazz = RequestResponseMatching.getClass(request.getAction());
	    			if(clazz!=null){
	    				try{
	    					BaseResponseEntity responseEntity = clazz.newInstance();
	    					responseEntity.setResponesText(response);
		    				handleSuccessResponse(request.getAction(),responseEntity);
		    				Log.d("request", "parse success");
	    				}catch (InstantiationException e) {
	    					e.printStackTrace();
	    				} catch (IllegalAccessException e) {
	    					e.printStackTrace();
	    				}
	    			}
                }
	    			
	        }, new Response.ErrorListener() {
	        	@Override
	            public void onErrorResponse(VolleyError error) {
	        		handleVolleyError(request.getAction(),error);
	            }
	        });
	    }
	    /**
	     * 子类需要实现的回调方法
	     * @param action
	     * @param responseEntity
	     */
	    public abstract void handleSuccessResponse(String action,BaseResponseEntity responseEntity);
	    
	    /**
		 * 
		 * @param httpurl 网页URL
		 * @param ShoppingName 标题
		 * @param superId 描述
		 * @param imgUrl 缩略图URL
		 * @param style
		 *            分享到类别 朋友圈：1
		 *            微信好友：0
		 */
		public void wechatShare(final String httpurl,
				final String ShoppingName, final String superId,
				final String imgUrl, int style) {
			// The share flag in IApplication is reset to "0" before each send, whatever style is
			// given.
			IApplication.iswxshare="0";

			// 初始化一个WXWebpageObject对象
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = httpurl;

			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = ShoppingName;
			msg.description = superId;
			
			// 设置缩略图
			if (imgUrl != null && !imgUrl.equals("")) {
				// Reached only for a non-empty URL; the bitmap from ImageUtls.downloadBitmap is
				// obtained on the calling thread before the request is built.
				Bitmap thumb = ImageUtls
						.downloadBitmap(imgUrl);
				msg.setThumbImage(thumb);
			}

			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();

			req.transaction = String.valueOf(System.currentTimeMillis()); // transaction字段用于唯一标识一个请求
			req.message = msg;
			// Only style 0 chooses a chat session; 1, or any other value such as 2 or -1, posts to
			// the timeline.
			req.scene = style == 0 ? SendMessageToWX.Req.WXSceneSession
					: SendMessageToWX.Req.WXSceneTimeline;
			// 调用api接口发送数据到微信
			IApplication.api.sendReq(req);
		}
	    
	    
	    

}

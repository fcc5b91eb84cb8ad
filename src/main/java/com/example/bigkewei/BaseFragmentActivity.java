/*
 * Uses the same request-and-parse scheme as BaseActivity, for activities that need none of its
 * analytics hooks, fragment-tag handling or WeChat sharing. VolleyWrapper sends the request, the
 * action string selects a BaseResponseEntity class, and the reply is turned into that class and
 * passed to the abstract handleSuccessResponse. Errors reach handleVolleyError.
 */
package com.example.bigkewei;

import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.base.common.volleywrapper.VolleyWrapper;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.RequestResponseMatching;
import com.example.bigkewei.ope.net.IF_Net;

/**
 *Activity基础类
 *提供解析json相关方法
 *集中处理异常信息
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
  
	 /**
		 * 集中处理404等异常
		 * @param action
		 * @param error
		 * @return
		 */
		 public boolean handleVolleyError(String action,VolleyError error){
		    	// The result is true only for a null error, a missing HTTP response, or status
		    	// 500, 404, 401 or 406; with, say, status 502 it returns false and shows nothing.
		    	boolean ret = false;
		    	// Runs before any check so the progress dialog is gone on every error path.
		    	IF_Net.closeProgressDialog();
		    	if(error == null){
		    		ret = true;
		    		// Every branch shows the same 网络不给力 message, so the user cannot tell a 404
		    		// from a lost connection.
		    		Toast.makeText(BaseFragmentActivity.this, "网络不给力",
							Toast.LENGTH_LONG).show();
		    	} else if (error.networkResponse == null) {
					ret = true;
					Toast.makeText(BaseFragmentActivity.this, "网络不给力",
							Toast.LENGTH_LONG).show();
				} else if (error.networkResponse.statusCode == 500){
		    		ret = true;
		    		Toast.makeText(BaseFragmentActivity.this, "网络不给力",
							Toast.LENGTH_LONG).show();
		    	}else if(error.networkResponse.statusCode == 404){
		    		ret = true;
		    		Toast.makeText(BaseFragmentActivity.this, "网络不给力",
							Toast.LENGTH_LONG).show();
		    	}else if(error.networkResponse.statusCode == 401){
		    		ret = true;
		    		Toast.makeText(BaseFragmentActivity.this, "网络不给力",
							Toast.LENGTH_LONG).show();
		    	}else if(error.networkResponse.statusCode==406){
		    		ret = true;
		    		Toast.makeText(BaseFragmentActivity.this, "网络不给力",
							Toast.LENGTH_LONG).show();
		    	}else if(error.networkResponse.statusCode == 500){
		    		ret = true;
		    		Toast.makeText(BaseFragmentActivity.this, "网络不给力",
							Toast.LENGTH_LONG).show();
		    	}
		    	
		    	return ret;
		    }
		    
		    /**
		     * Sends the request through VolleyWrapper.getJson; fastjson maps the reply onto the
		     * class registered for the action, and the request is attached to the result before
		     * the callback.
		     */
		    public void makeJSONRequest(final BaseRequestEntity request,int method) {
		    	
		    	VolleyWrapper.getJson(request,method, new Response.Listener<JSONObject>() {
		    		@Override
		    		public void onResponse(JSONObject response) {
		    			System.out.println("BigKeWei:===" + response.toString());
		    			Class<? extends BaseResponseEntity>clazz = RequestResponseMatching.getClass(request.getAction());
		    			// With no class registered for the action, the reply is discarded and the
		    			// subclass is never called.
		    			if(clazz!=null){
		    				try{
		    					// Creating an instance just to read its class means a missing or
		    					// inaccessible no-argument constructor ends in a printed stack
		    					// trace instead of a callback.
		    					BaseResponseEntity responseEntity = clazz.newInstance();
		    					BaseResponseEntity responseEntity1 =  JSON.toJavaObject(response, responseEntity.getClass());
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
		        		// The boolean returned by handleVolleyError is discarded by every error
		        		// listener here.
		        		handleVolleyError(request.getAction(),error);
		            }
		        });
		    }
		    
		    /**
		     * Follows makeJSONRequest through VolleyWrapper.postFormJson but leaves the entity's
		     * request unset.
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
		     * Adds request.getFormEntity() to the VolleyWrapper.postFileJson call; parsing matches
		     * the form variant, again without setRequest.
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
		     * The reply text is stored unparsed with setResponesText on a new instance of the
		     * matched class, so that class needs no fields matching JSON keys.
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
	    
}

package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;

import java.io.Serializable;

/**
 * Reply to api/releaseGoods.do. No screen of the tree reads a member of it yet, so it declares
 * none.
 */
public class ReleaseGoodsResponse extends BaseResponseEntity implements Serializable {

}

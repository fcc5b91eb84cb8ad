/*
 * Parameterless request: it declares no fields, so only the johnstonTypeList action path and its
 * GetShopCategoryResponse pairing describe it.
 */
package com.example.bigkewei.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

@Action(action = "api/johnstonTypeList.do")
@CorrespondingResponseEntity(correspondingResponseClass = GetShopCategoryResponse.class)
public class GetShopCategoryRequest extends BaseRequestEntity{

}

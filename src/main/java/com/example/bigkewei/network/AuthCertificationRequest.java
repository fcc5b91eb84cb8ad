/*
 * Carries a member's identity-card number, card name and two Bitmap images for the
 * memberCertification action, and builds them into a multipart form itself by overriding
 * getFormEntity. Callers fill the fields through the setters first, since getFormEntity reads them
 * at call time and keeps no copy of its own.
 */
package com.example.bigkewei.network;

import android.graphics.Bitmap;

import com.base.common.volleywrapper.MultipartEntity;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "api/memberCertification.do")
@CorrespondingResponseEntity(correspondingResponseClass = AuthCertificationResponse.class)
public class AuthCertificationRequest extends BaseRequestEntity {
	
	@RequestParam(key = "appId")
	private String appId;

	@RequestParam(key = "memberId")
	private String memberId;

	@RequestParam(key = "idcardNu")
	private String idcardNu;

	@RequestParam(key = "idcardName")
	private String idcardName;

	/**
	 * The two images sit under indexed keys file[0] and file[1], the same keys getFormEntity uses
	 * for its binary parts.
	 */
	@RequestParam(key = "file[0]")
	private Bitmap userFile;

	@RequestParam(key = "file[1]")
	private Bitmap idFile;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	@Override
	public MultipartEntity getFormEntity() {
		MultipartEntity entity = new MultipartEntity();
		entity.addStringPart("memberId", memberId);
		entity.addStringPart("idcardNu", idcardNu);
		entity.addStringPart("idcardName", idcardName);
		entity.addBinaryPart("file[0]", userFile);
		entity.addBinaryPart("file[1]", idFile);
		return entity;

	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getIdcardNu() {
		return idcardNu;
	}

	public void setIdcardNu(String idcardNu) {
		this.idcardNu = idcardNu;
	}

	public String getIdcardName() {
		return idcardName;
	}

	public void setIdcardName(String idcardName) {
		this.idcardName = idcardName;
	}

	public Bitmap getUserFile() {
		return userFile;
	}

	public void setUserFile(Bitmap userFile) {
		this.userFile = userFile;
	}

	public Bitmap getIdFile() {
		return idFile;
	}

	public void setIdFile(Bitmap idFile) {
		this.idFile = idFile;
	}

}

/*
 * Describes one remark: its id and the archive it belongs to, the remark text, its owner's id,
 * name, role and avatar, and the creation time.
 */
package com.iflytek.eclass.models;

import java.io.Serializable;
import java.sql.Timestamp;

public class RemarkModel implements Serializable {
	
	private int remarkId;	
	private int archiveId;
	
	private String remarkName ;
	
	private String ownerId;
	private String ownerName;
	private String roleName;
	/**
	 * Read and written through getAvatar and setAvatar, not through accessors named after the
	 * field.
	 */
	private AvatarModel ownerAvatar;
	
	/**
	 * java.sql.Timestamp extends java.util.Date and adds nanosecond precision; the field is null
	 * until setCreateTime runs.
	 */
	private Timestamp createTime;
		
	public int getArchiveId() {
		return archiveId;
	}
	public AvatarModel getAvatar() {
		return ownerAvatar;
	}
	public Timestamp getCreateTime() {
		return createTime;
	}
	
	public String getOwnerId() {
		return ownerId;
	}
	public String getOwnerName() {
		return ownerName;
	}
	public int getRemarkId() {
		return remarkId;
	}
	public String getRemarkName() {
		return remarkName;
	}
	public String getRoleName() {
		return roleName;
	}
	public void setArchiveId(int archiveId) {
		this.archiveId = archiveId;
	}
	public void setAvatar(AvatarModel ownerAvatar) {
		this.ownerAvatar = ownerAvatar;
	}
	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}
	
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public void setRemarkId(int remarkId) {
		this.remarkId = remarkId;
	}
	public void setRemarkName(String remarkName) {
		this.remarkName = remarkName;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
		
	
}

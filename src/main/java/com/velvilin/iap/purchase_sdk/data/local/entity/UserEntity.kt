/*
 * Room row for user_table with an integer primary key and a nullable userId, with equality,
 * hashing and toString written by hand over both fields.
 */
package com.velvilin.iap.purchase_sdk.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_table")
class UserEntity(@field:ColumnInfo(name = "Id") @field:PrimaryKey @JvmField val id: Int,
                 @field:ColumnInfo(
                  name = "userId"
                 ) @JvmField val userId: String?) {
 override fun equals(other: Any?): Boolean {
  if (this === other) return true
  if (other !is UserEntity) return false
  return id == other.id && userId == other.userId
 }

 override fun hashCode(): Int {
  var result = id
  // A null userId counts as 0, so id 1 with a null userId hashes to 31.
  result = 31 * result + (userId?.hashCode() ?: 0)
  return result
 }

 override fun toString(): String {
  return "UserEntity(Id=" + id +
   ", userId=" + userId +
   ")"
 }


}

/*
 * Service for car access rows, with generic CRUD only.
 */
package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartCarAccess;

public interface SmartCarAccessService extends IService<SmartCarAccess> {
}

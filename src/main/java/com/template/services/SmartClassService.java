/*
 * Service for classes, with generic CRUD only.
 */
package com.template.services;

import com.baomidou.mybatisplus.extension.service.IService;
import com.template.model.pojo.SmartClass;

public interface SmartClassService extends IService<SmartClass> {
}

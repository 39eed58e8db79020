/*
 * Converts workorder records in both directions between the app's local entity types and the
 * transfer DTO types. Outbound methods build DTOs from entities: they map person ids through
 * PersonDao, keep only checked materials and turn attachment bitmaps into compressed JPEG or PNG
 * bytes. Inbound methods build entities from DTOs, look up the local client id for the server id
 * through WorkorderDao and stamp it as parentId on each child object. The nested converters mostly
 * return null for null input, so a missing section on one side stays missing on the other. Both
 * DAOs are built once in the constructor and shared by every call.
 */
package com.obvato.commissioningService.helper.workorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.obvato.commissioningService.portTransfer.manager.Communicator;
import com.obvato.commissioningServiceLib.dao.PersonDao;
import com.obvato.gateway.entity.clientVariables.ClientVariablesKey;
import com.obvato.gateway.entity.coordinate.Coordinate;
import com.obvato.obvatoWorkorderV2Lib.dao.WorkorderAttachmentDao;
import com.obvato.obvatoWorkorderV2Lib.dao.WorkorderDao;
import com.obvato.obvatoWorkorderV2Lib.entity.Customer;
import com.obvato.obvatoWorkorderV2Lib.entity.Extra;
import com.obvato.obvatoWorkorderV2Lib.entity.Job;
import com.obvato.obvatoWorkorderV2Lib.entity.Material;
import com.obvato.obvatoWorkorderV2Lib.entity.Receiver;
import com.obvato.obvatoWorkorderV2Lib.entity.Worker;
import com.obvato.obvatoWorkorderV2Lib.entity.Workorder;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderAttachment;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderRequest;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderResponse;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderStatusChange;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderStatusType;
import com.obvato.obvatoWorkorderV2Lib.entity.WorkorderTemplate;
import com.obvato.workorder.WorkorderDto;
import com.obvato.workorder.WorkorderRequestDto;
import com.obvato.workorder.WorkorderResponseDto;
import com.obvato.workorder.WorkorderStatusChangeDto;
import com.obvato.workorder.data.AttachmentData;
import com.obvato.workorder.data.CustomerData;
import com.obvato.workorder.data.ExtraData;
import com.obvato.workorder.data.JobData;
import com.obvato.workorder.data.MaterialData;
import com.obvato.workorder.data.ReceiverData;
import com.obvato.workorder.data.WorkerData;
import com.obvato.workorder.data.WorkorderStatusTypeData;
import com.obvato.workorder.data.WorkorderTemplateData;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state between calls apart from its collaborators, so one instance can run many
 * conversions in a row; results depend on what the DAOs hold at the time of each call.
 */
public class WorkorderDtoConverter {
    /**
     * Kept so convertToAttachmentData can build a WorkorderAttachmentDao on demand when detailed
     * pictures are requested.
     */
    private Context context;
    /**
     * Used only to translate workorder ids: getWOClientId goes from server id to client id and
     * getWOServerId goes back.
     */
    private WorkorderDao workorderDao;
    /**
     * Translates person ids both ways: getPersonObvatoId on the way out to DTOs and getPersonId on
     * the way in to entities.
     */
    private PersonDao personDao;

    public WorkorderDtoConverter(Context context) {
        this.context = context;
        this.workorderDao = new WorkorderDao(context);
        this.personDao = new PersonDao(context);
    }

    /**
     * Returns null for a null workorder. The DTO id is the entity's server id, not its local
     * client id. loadDetailedPictures reaches only the extra pictures, while the receiver
     * signature is always encoded from the bitmaps already on the attachment. No status is written
     * here, because status travels as separate status-change records.
     */
    public WorkorderDto convertToWorkorderDto(Workorder workorder, boolean loadDetailedPictures) {
        WorkorderDto workorderDto = null;
        if (workorder != null) {
            workorderDto = new WorkorderDto();
            workorderDto.setId(workorder.getServerId());
            workorderDto.setOrder(workorder.getSortOrder());
            workorderDto.setDescription(workorder.getDescription());
            workorderDto.setCustomer(convertToCustomerData(workorder.getCustomer()));
            workorderDto.setJobs(convertToJobDataList(workorder.getJobs()));
            workorderDto.setWorkers(convertToWorkerDataList(workorder.getWorkers()));
            workorderDto.setMaterials(convertToMaterialDataList(workorder.getMaterials()));
            workorderDto.setExtra(convertToExtraData(workorder.getExtra(), loadDetailedPictures));
            workorderDto.setReceiver(convertToReceiverData(workorder.getReceiver()));
            workorderDto.setExpiryDate(workorder.getExpiryDate());
            workorderDto.setTemplateId(workorder.getTemplateId());
            workorderDto.setHasJobs(workorder.isHasJobs());
            workorderDto.setHasPersons(workorder.isHasPersons());
            workorderDto.setHasMaterials(workorder.isHasMaterials());
            // The local person id is translated through personDao, so the DTO carries the id form
            // that personDao.getPersonId reverses in convertToWorkorder.
            workorderDto.setPersonId(personDao.getPersonObvatoId(workorder.getPersonId()));
            workorderDto.setUnitId(workorder.getUnitId());
        }
        return workorderDto;
    }

    /**
     * Builds a fresh entity, so any local-only fields of an existing stored workorder are not
     * carried over. The caller has to merge or save the result.
     */
    public Workorder convertToWorkorder(WorkorderDto workorderDto) {
        Workorder workorder = null;
        if (workorderDto != null) {
            workorder = new Workorder();
            workorder.setServerId(workorderDto.getId());
            // Looks up the stored workorder by its server id. When no local copy exists yet, the
            // client id is null and none of the child objects below get a parentId.
            workorder.setClientId(getWOClientId(workorderDto.getId()));
            workorder.setSortOrder(workorderDto.getOrder());
            workorder.setDescription(workorderDto.getDescription());

            // Each child object gets the workorder's client id as parentId only when it is known.
            // Otherwise the parentId keeps whatever value a new child entity starts with.
            if (workorderDto.getCustomer() != null) {
                workorder.setCustomer(convertToCustomer(workorderDto.getCustomer()));
                if (workorder.getClientId() != null) {
                    workorder.getCustomer().setParentId(workorder.getClientId());
                }
            }
            // An empty job list is treated like a null one and leaves the jobs unset, instead of
            // setting an empty list.
            if (workorderDto.getJobs() != null && !workorderDto.getJobs().isEmpty()) {
                workorder.setJobs(new ArrayList<>());
                for (JobData jobData : workorderDto.getJobs()) {
                    Job job = convertToJob(jobData);
                    if (workorder.getClientId() != null) {
                        job.setParentId(workorder.getClientId());
                    }
                    workorder.getJobs().add(job);
                }
            }
            if (workorderDto.getWorkers() != null && !workorderDto.getWorkers().isEmpty()) {
                workorder.setWorkers(new ArrayList<>());
                for (WorkerData workerData : workorderDto.getWorkers()) {
                    Worker worker = convertToWorker(workerData);
                    if (workorder.getClientId() != null) {
                        worker.setParentId(workorder.getClientId());
                    }
                    workorder.getWorkers().add(worker);
                }
            }
            if (workorderDto.getMaterials() != null && !workorderDto.getMaterials().isEmpty()) {
                workorder.setMaterials(new ArrayList<>());
                for (MaterialData materialData : workorderDto.getMaterials()) {
                    Material material = convertToMaterial(materialData);
                    if (workorder.getClientId() != null) {
                        material.setParentId(workorder.getClientId());
                    }
                    workorder.getMaterials().add(material);
                }
            }
            if (workorderDto.getExtra() != null) {
                workorder.setExtra(convertToExtra(workorderDto.getExtra()));
                if (workorder.getClientId() != null) {
                    workorder.getExtra().setParentId(workorder.getClientId());
                }
            }
            if (workorderDto.getReceiver() != null) {
                workorder.setReceiver(convertToReceiver(workorderDto.getReceiver()));
                if (workorder.getClientId() != null) {
                    workorder.getReceiver().setParentId(workorder.getClientId());
                }
            }
            // Only the newest entry in the status history becomes the workorder's status. The loop
            // keeps a running maximum by time indicator.
            if (workorderDto.getStatusHistory() != null && workorderDto.getStatusHistory().size() > 0) {
                WorkorderStatusChangeDto lastStat = null;
                for (WorkorderStatusChangeDto statusChange : workorderDto.getStatusHistory()) {
                    if (lastStat != null) {
                        // Because the test is strictly before, ties keep the entry seen first. For
                        // time indicators 5, 9, 9 the first 9 wins. Every entry's time indicator
                        // must be non-null for this comparison.
                        if (lastStat.getTimeIndicator().before(statusChange.getTimeIndicator())) {
                            lastStat = statusChange;
                        }
                    } else {
                        lastStat = statusChange;
                    }
                }

                if (lastStat != null) {
                    // Calls the DTO-to-entity status mapping, which maps each constant to the one
                    // of the same name.
                    workorder.setStatus(convertWorkorderStatus(lastStat.getStatus()));
                }
            }
            workorder.setExpiryDate(workorderDto.getExpiryDate());
            workorder.setTemplateId(workorderDto.getTemplateId());
            workorder.setHasMaterials(workorderDto.isHasMaterials());
            workorder.setHasPersons(workorderDto.isHasPersons());
            workorder.setHasJobs(workorderDto.isHasJobs());
            // Turns the DTO's person id back into the local id with the reverse of the lookup used
            // in convertToWorkorderDto.
            workorder.setPersonId(personDao.getPersonId(workorderDto.getPersonId()));
            workorder.setUnitId(workorderDto.getUnitId());
        }
        return workorder;
    }

    /**
     * Unlike convertToWorkorder, children here are given the template's own id as parentId
     * directly and without any condition, with no DAO lookup.
     */
    public WorkorderTemplate convertToWorkorderTemplate(WorkorderTemplateData workorderTemplateData) {
        WorkorderTemplate workorderTemplate = null;
        if (workorderTemplateData != null) {
            workorderTemplate = new WorkorderTemplate();
            workorderTemplate.setId(workorderTemplateData.getId());
            workorderTemplate.setDescription(workorderTemplateData.getDescription());
            // As in convertToWorkorder, an empty list leaves the section unset rather than storing
            // an empty list.
            if (workorderTemplateData.getJobs() != null && !workorderTemplateData.getJobs().isEmpty()) {
                workorderTemplate.setJobs(new ArrayList<>());
                for (JobData jobData : workorderTemplateData.getJobs()) {
                    Job job = convertToJob(jobData);
                    job.setParentId(workorderTemplateData.getId());
                    workorderTemplate.getJobs().add(job);
                }
            }
            if (workorderTemplateData.getWorkers() != null && !workorderTemplateData.getWorkers().isEmpty()) {
                workorderTemplate.setWorkers(new ArrayList<>());
                for (WorkerData workerData : workorderTemplateData.getWorkers()) {
                    Worker worker = convertToWorker(workerData);
                    worker.setParentId(workorderTemplateData.getId());
                    workorderTemplate.getWorkers().add(worker);
                }
            }
            if (workorderTemplateData.getMaterials() != null && !workorderTemplateData.getMaterials().isEmpty()) {
                workorderTemplate.setMaterials(new ArrayList<>());
                for (MaterialData materialData : workorderTemplateData.getMaterials()) {
                    Material material = convertToMaterial(materialData);
                    material.setParentId(workorderTemplateData.getId());
                    workorderTemplate.getMaterials().add(material);
                }
            }
            // The has-flags are copied as they are and are not derived from whether the lists
            // above are present. For example, hasJobs can be true while jobs stays unset.
            workorderTemplate.setHasMaterials(workorderTemplateData.isHasMaterials());
            workorderTemplate.setHasPersons(workorderTemplateData.isHasPersons());
            workorderTemplate.setHasJobs(workorderTemplateData.isHasJobs());
        }
        return workorderTemplate;
    }

    /**
     * Copies the text fields and rebuilds the coordinate in the gateway's Coordinate type. A null
     * coordinate stays null.
     */
    public CustomerData convertToCustomerData(Customer customer) {
        CustomerData customerData = null;
        if (customer != null) {
            customerData = new CustomerData();
            customerData.setName(customer.getName());
            customerData.setOrderReference(customer.getOrderReference());
            customerData.setLocationName(customer.getLocationName());
            customerData.setAddress(customer.getAddress());
            if (customer.getCoordinate() != null) {
                // Both Coordinate constructors are given longitude first and latitude second, here
                // and in convertToCustomer, so the pair keeps its order across the round trip.
                customerData.setCoordinate(new Coordinate(customer.getCoordinate().getLongitude(), customer.getCoordinate().getLatitude()));
            }
        }
        return customerData;
    }

    /**
     * Mirror of convertToCustomerData, which builds the commissioning library's Coordinate type
     * instead.
     */
    public Customer convertToCustomer(CustomerData customerData) {
        Customer customer = null;
        if (customerData != null) {
            customer = new Customer();
            customer.setName(customerData.getName());
            customer.setOrderReference(customerData.getOrderReference());
            customer.setLocationName(customerData.getLocationName());
            customer.setAddress(customerData.getAddress());
            if (customerData.getCoordinate() != null) {
                customer.setCoordinate(new com.obvato.commissioningServiceLib.entity.Coordinate(customerData.getCoordinate().getLongitude(), customerData.getCoordinate().getLatitude()));
            }
        }
        return customer;
    }

    /**
     * A null list gives null and an empty list gives an empty list. A null element gives a null
     * entry, because convertToJobData passes null through.
     */
    public List<JobData> convertToJobDataList(List<Job> jobs) {
        List<JobData> jobDatas = null;
        if (jobs != null) {
            jobDatas = new ArrayList<>();
            for (Job job : jobs) {
                jobDatas.add(convertToJobData(job));
            }
        }
        return jobDatas;
    }

    /**
     * Only the description and the checked flag are carried. No ids or parent links go into the
     * DTO.
     */
    public JobData convertToJobData(Job job) {
        JobData jobData = null;
        if (job != null) {
            jobData = new JobData();
            jobData.setDescription(job.getDescription());
            jobData.setChecked(job.isChecked());
        }
        return jobData;
    }

    public Job convertToJob(JobData jobData) {
        Job job = null;
        if (jobData != null) {
            job = new Job();
            job.setDescription(jobData.getDescription());
            job.setChecked(jobData.isChecked());
        }
        return job;
    }

    /**
     * Same null and empty rules as convertToJobDataList. Each element is converted with its own
     * person id lookup.
     */
    public List<WorkerData> convertToWorkerDataList(List<Worker> workers) {
        List<WorkerData> workerDatas = null;
        if (workers != null) {
            workerDatas = new ArrayList<>();
            for (Worker worker : workers) {
                workerDatas.add(convertToWorkerData(worker));
            }
        }
        return workerDatas;
    }

    /**
     * Start, stop and the scanned flag are copied unchanged. Only the person id is translated.
     */
    public WorkerData convertToWorkerData(Worker worker) {
        WorkerData workerData = null;
        if (worker != null) {
            workerData = new WorkerData();
            workerData.setName(worker.getName());
            workerData.setPersonId(personDao.getPersonObvatoId(worker.getPersonId()));
            workerData.setStart(worker.getStart());
            workerData.setStop(worker.getStop());
            workerData.setJobDescription(worker.getJobDescription());
            workerData.setScanned(worker.isScanned());
        }
        return workerData;
    }

    /**
     * Reverse of convertToWorkerData. The parentId is set afterwards by the caller.
     */
    public Worker convertToWorker(WorkerData workerData) {
        Worker worker = null;
        if (workerData != null) {
            worker = new Worker();
            worker.setName(workerData.getName());
            worker.setPersonId(personDao.getPersonId(workerData.getPersonId()));
            worker.setStart(workerData.getStart());
            worker.setStop(workerData.getStop());
            worker.setJobDescription(workerData.getJobDescription());
            worker.setScanned(workerData.isScanned());
        }
        return worker;
    }

    /**
     * Unchecked materials are left out of the outgoing list. For three materials with one checked,
     * the DTO holds one entry. With none checked, the result is an empty list, not null.
     */
    public List<MaterialData> convertToMaterialDataList(List<Material> materials) {
        List<MaterialData> materialDatas = null;
        if (materials != null) {
            materialDatas = new ArrayList<>();
            for (Material material : materials) {
                // This reads isChecked on every element before any conversion, so each element has
                // to be non-null.
                if (material.isChecked()) {
                    materialDatas.add(convertToMaterialData(material));
                }
            }
        }
        return materialDatas;
    }

    /**
     * Copies isChecked even though the list converter passes only checked materials, so the flag
     * is always true on that path.
     */
    public MaterialData convertToMaterialData(Material material) {
        MaterialData materialData = null;
        if (material != null) {
            materialData = new MaterialData();
            materialData.setTag(material.getTag());
            materialData.setDescription(material.getDescription());
            materialData.setQuantity(material.getQuantity());
            materialData.setChecked(material.isChecked());
            materialData.setScanned(material.isScanned());
        }
        return materialData;
    }

    public Material convertToMaterial(MaterialData materialData) {
        Material material = null;
        if (materialData != null) {
            material = new Material();
            material.setTag(materialData.getTag());
            material.setDescription(materialData.getDescription());
            material.setQuantity(materialData.getQuantity());
            material.setChecked(materialData.isChecked());
            material.setScanned(materialData.isScanned());
        }
        return material;
    }

    /**
     * The signature is encoded in black and white and never reloaded from storage. See
     * convertToAttachmentData.
     */
    public ReceiverData convertToReceiverData(Receiver receiver) {
        ReceiverData receiverData = null;
        if (receiver != null) {
            receiverData = new ReceiverData();
            receiverData.setName(receiver.getName());
            receiverData.setEmail(receiver.getEmail());
            // Arguments are black and white true and detailed pictures false. The signature data
            // comes from the full image when one is loaded, and from a 150 by 100 thumbnail
            // otherwise.
            receiverData.setSignature(convertToAttachmentData(receiver.getSignature(), true, false));
        }
        return receiverData;
    }

    /**
     * The signature comes back as guid, date and comment only; convertToAttachment does not carry
     * image bytes.
     */
    public Receiver convertToReceiver(ReceiverData receiverData) {
        Receiver receiver = null;
        if (receiverData != null) {
            receiver = new Receiver();
            receiver.setName(receiverData.getName());
            receiver.setEmail(receiverData.getEmail());
            receiver.setSignature(convertToAttachment(receiverData.getSignature()));
        }
        return receiver;
    }

    /**
     * Pictures are converted in order and kept in colour. loadDetailedPictures decides whether
     * each one is loaded in full before encoding.
     */
    public ExtraData convertToExtraData(Extra extra, boolean loadDetailedPictures) {
        ExtraData extraData = null;
        if (extra != null) {
            extraData = new ExtraData();
            extraData.setExternalRemark(extra.getExternalRemark());
            extraData.setJobDone(extra.getJobDone());
            if (extra.getPictures() != null) {
                List<AttachmentData> pictures = new ArrayList<>();
                for (WorkorderAttachment workorderAttachment : extra.getPictures()) {
                    pictures.add(convertToAttachmentData(workorderAttachment, false, loadDetailedPictures));
                }
                extraData.setPictures(pictures);
            }
        }
        return extraData;
    }

    /**
     * Mirror of convertToExtraData, with a default for a missing job-done value.
     */
    public Extra convertToExtra(ExtraData extraData) {
        Extra extra = null;
        if (extraData != null) {
            extra = new Extra();
            extra.setExternalRemark(extraData.getExternalRemark());
            // A missing jobDone in the DTO is read as true.
            extra.setJobDone(extraData.getJobDone() != null ? extraData.getJobDone() : true);
            if (extraData.getPictures() != null) {
                List<WorkorderAttachment> pictures = new ArrayList<>();
                for (AttachmentData attachmentData : extraData.getPictures()) {
                    pictures.add(convertToAttachment(attachmentData));
                }
                extra.setPictures(pictures);
            }


        }
        return extra;
    }

    /**
     * The guid, date and comment are always copied. The data bytes come from the full image when
     * one is present, and from the thumbnail otherwise. The data stays null when neither bitmap is
     * loaded.
     */
    public AttachmentData convertToAttachmentData(WorkorderAttachment workorderAttachment, boolean convertDataoToBlackAndWhite, boolean loadDetailedPictures) {
        AttachmentData attachmentData = null;
        if (workorderAttachment != null) {
            attachmentData = new AttachmentData();
            attachmentData.setGuid(workorderAttachment.getGuid());
            attachmentData.setModificationDate(workorderAttachment.getModificationDate());
            attachmentData.setComment(workorderAttachment.getComment());
            // Builds a new WorkorderAttachmentDao for each attachment. It loads the bitmaps into
            // the given attachment object, so the image check below can then find a full image.
            if (loadDetailedPictures) {
                WorkorderAttachmentDao workorderAttachmentDao = new WorkorderAttachmentDao(this.context);
                workorderAttachmentDao.loadAttachmentBitmaps(workorderAttachment, true);
            }
            // The file path is passed along only to choose between JPEG and PNG output. The bitmap
            // itself is what gets encoded.
            if (workorderAttachment.getImage() != null) {
                attachmentData.setData(compressImage(workorderAttachment.getPath(), workorderAttachment.getImage(), convertDataoToBlackAndWhite));
            } else {
                attachmentData.setData(compressThumbnailImage(workorderAttachment.getThumbnailPath(), workorderAttachment.getThumbnailImage(), convertDataoToBlackAndWhite));
            }
        }
        return attachmentData;
    }

    /**
     * Encodes one full-size image. A colour JPEG is compressed straight from the source bitmap at
     * quality 50. The other cases work on a scaled copy, which is turned black and white when
     * asked and then compressed and recycled.
     */
    private byte[] compressImage(String path, Bitmap image, boolean convertDataoToBlackAndWhite) {
        byte[] data = null;
        if (image != null) {
            // Anything that does not end in .PNG in any letter case counts as JPEG. For example,
            // sig.png gives PNG, photo.jpeg gives JPEG and a null path gives JPEG.
            boolean isJpg = path == null || !path.toUpperCase().endsWith(".PNG");
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            if (isJpg && !convertDataoToBlackAndWhite) {
                image.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            } else {

                Bitmap bmp2 = null;
                if (isJpg && convertDataoToBlackAndWhite) {
                    // A black-and-white JPEG is scaled at full size; the recycle below skips the
                    // result when the platform hands back the caller's bitmap itself.
                    bmp2 = Bitmap.createScaledBitmap(image, image.getWidth(), image.getHeight(), true);
                } else {
                    // Reached only for PNG sources, which are scaled to a quarter in each
                    // dimension with integer division. An 800 by 600 image becomes 200 by 150.
                    bmp2 = Bitmap.createScaledBitmap(image, image.getWidth() / 4, image.getHeight() / 4, true);
                }
                if (convertDataoToBlackAndWhite) {
                    Bitmap bmpBaW = convertToBlackAndWhite(bmp2);
                    // convertToBlackAndWhite always returns a new bitmap, so the scaled copy is
                    // released once it is converted. The caller's own bitmap is left alone when
                    // the scale call returned that same object.
                    if (bmp2 != image) {
                        bmp2.recycle();
                    }
                    bmp2 = bmpBaW;
                }

                if (isJpg) {
                    bmp2.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                } else {
                    // PNG is lossless and ignores the quality argument, so the 0 here does not
                    // lower the output quality.
                    bmp2.compress(Bitmap.CompressFormat.PNG, 0, bos);
                }
                // This recycles the working bitmap after encoding. It has been converted to bytes
                // in bos by this point.
                bmp2.recycle();
            }
            data = bos.toByteArray();
        }
        return data;
    }

    /**
     * Encodes the thumbnail whenever no full image is available. It always scales to 150 by 100,
     * whatever the source aspect ratio, and uses JPEG at quality 100 or lossless PNG.
     */
    private byte[] compressThumbnailImage(String path, Bitmap image, boolean convertDataoToBlackAndWhite) {
        byte[] data = null;
        if (image != null) {
            // Uses the same extension rule as compressImage, applied to the thumbnail's own path.
            boolean isJpg = path == null || !path.toUpperCase().endsWith(".PNG");
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // A fixed target size, so a 300 by 300 thumbnail comes out stretched to 150 by 100.
            Bitmap bmp2 = Bitmap.createScaledBitmap(image, 150, 100, true);
            if (convertDataoToBlackAndWhite) {
                Bitmap bmpBaW = convertToBlackAndWhite(bmp2);
                if (bmp2 != image) {
                    bmp2.recycle();
                }
                bmp2 = bmpBaW;
            }
            if (isJpg) {
                bmp2.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            } else {
                bmp2.compress(Bitmap.CompressFormat.PNG, 0, bos);
            }
            data = bos.toByteArray();
            // Releases the working copy unless the scale call returned the caller's bitmap itself,
            // so the attachment's thumbnail stays usable.
            if (bmp2 != image) {
                bmp2.recycle();
            }
        }
        return data;
    }


    // Pure black pixels stay black, every other pixel becomes white; alpha is kept.
    private static Bitmap convertToBlackAndWhite(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        // The copy takes the source's size and pixel config, so every setPixel below lands on a
        // matching coordinate.
        Bitmap bmpBlackWhite = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), bmpOriginal.getConfig());

        int A, R, G, B;
        int pixel;

        // get pixel by pixel
        for (int x = 0; x < height; x++) {
            for (int y = 0; y < width; y++) {
                // get pixel color
                pixel = bmpOriginal.getPixel(y, x);
                A = Color.alpha(pixel);
                R = Color.red(pixel);
                G = Color.green(pixel);
                B = Color.blue(pixel);
                int rgb = R + G + B;
                // The channel sum is zero only for pure black. For example, (0, 0, 1) sums to 1
                // and turns white, while (0, 0, 0) stays black.
                if (rgb > 0) {
                    R = 255;
                    G = 255;
                    B = 255;
                } else {
                    R = 0;
                    G = 0;
                    B = 0;
                }
                bmpBlackWhite.setPixel(y, x, Color.argb(A, R, G, B));
            }

        }
        return bmpBlackWhite;
    }

    /**
     * Copies only the identifying fields. Any data bytes in the DTO are not turned back into
     * bitmaps.
     */
    public WorkorderAttachment convertToAttachment(AttachmentData attachmentData) {
        WorkorderAttachment attachment = null;
        if (attachmentData != null) {
            attachment = new WorkorderAttachment();
            attachment.setGuid(attachmentData.getGuid());
            attachment.setModificationDate(attachmentData.getModificationDate());
            attachment.setComment(attachmentData.getComment());
        }
        return attachment;
    }

    /**
     * Returns null both for null input and when the parent's client id has no server id available.
     * Such changes cannot be sent yet because the server would not know the workorder.
     */
    public WorkorderStatusChangeDto convertToWorkorderStatusChange(WorkorderStatusChange workorderStatusChange) {
        WorkorderStatusChangeDto workorderStatusChangeDto = null;
        if (workorderStatusChange != null) {
            workorderStatusChangeDto = new WorkorderStatusChangeDto();
            // parentId holds the local client id, and the DTO needs the server id, so it is
            // translated through the stored workorder.
            Long parentSId = getWOServerId(workorderStatusChange.getParentId());
            if (parentSId == null) {
                workorderStatusChangeDto = null;
            } else {
                workorderStatusChangeDto.setWorkOrderId(parentSId);
                workorderStatusChangeDto.setTimeIndicator(workorderStatusChange.getTimeIndicator());
                workorderStatusChangeDto.setStatus(convertWorkorderStatus(workorderStatusChange.getStatus()));
                workorderStatusChangeDto.setComment(workorderStatusChange.getComment());
                workorderStatusChangeDto.setPersonId(personDao.getPersonObvatoId(workorderStatusChange.getPersonId()));
                workorderStatusChangeDto.setUnitId(workorderStatusChange.getUnitId());
            }
        }
        return workorderStatusChangeDto;
    }

    /**
     * Reverse mapping. The DTO's workorder id is a server id and has to match a locally stored
     * workorder, or the change is dropped, reported, and null is returned.
     */
    public WorkorderStatusChange convertToWorkorderStatusChange(WorkorderStatusChangeDto workorderStatusChangeDto) {
        WorkorderStatusChange workorderStatusChange = null;
        if (workorderStatusChangeDto != null) {
            // Despite its name, parentSId holds the local client id returned by getWOClientId.
            Long parentSId = getWOClientId(workorderStatusChangeDto.getWorkOrderId());
            if (parentSId != null) {
                workorderStatusChange = new WorkorderStatusChange();
                workorderStatusChange.setParentId(parentSId);
                workorderStatusChange.setTimeIndicator(workorderStatusChangeDto.getTimeIndicator());
                workorderStatusChange.setStatus(convertWorkorderStatus(workorderStatusChangeDto.getStatus()));
                workorderStatusChange.setComment(workorderStatusChangeDto.getComment());
                workorderStatusChange.setPersonId(personDao.getPersonId(workorderStatusChangeDto.getPersonId()));
                workorderStatusChange.setUnitId(workorderStatusChangeDto.getUnitId());
            } else {
                // The failure is logged remotely through reportError, so callers only see a null
                // return.
                reportError("(WorkorderStatusChange) workorderId = " + workorderStatusChangeDto.getWorkOrderId());
            }
        }
        return workorderStatusChange;
    }

    /**
     * Maps each status to the constant of the same name. A null argument makes the enum switch
     * throw NullPointerException, and any constant without a case leaves the result null.
     */
    public WorkorderStatusTypeData convertWorkorderStatus(WorkorderStatusType workorderStatusType) {
        WorkorderStatusTypeData statusTypeData = null;
        switch (workorderStatusType) {
            case DECLINED:
                statusTypeData = WorkorderStatusTypeData.DECLINED;
                break;
            case DONE:
                statusTypeData = WorkorderStatusTypeData.DONE;
                break;
            case DRIVING:
                statusTypeData = WorkorderStatusTypeData.DRIVING;
                break;
            case ON_DEVICE:
                statusTypeData = WorkorderStatusTypeData.ON_DEVICE;
                break;
            case READ:
                statusTypeData = WorkorderStatusTypeData.READ;
                break;
            case WORKING:
                statusTypeData = WorkorderStatusTypeData.WORKING;
                break;
            case PENDING:
                statusTypeData = WorkorderStatusTypeData.PENDING;
                break;
        }
        return statusTypeData;
    }

    /**
     * Same mapping in the other direction, with the same null precondition on the argument.
     */
    public WorkorderStatusType convertWorkorderStatus(WorkorderStatusTypeData workorderTypeData) {
        WorkorderStatusType type = null;
        switch (workorderTypeData) {
            case DECLINED:
                type = WorkorderStatusType.DECLINED;
                break;
            case DONE:
                type = WorkorderStatusType.DONE;
                break;
            case DRIVING:
                type = WorkorderStatusType.DRIVING;
                break;
            case ON_DEVICE:
                type = WorkorderStatusType.ON_DEVICE;
                break;
            case READ:
                type = WorkorderStatusType.READ;
                break;
            case WORKING:
                type = WorkorderStatusType.WORKING;
                break;
            case PENDING:
                type = WorkorderStatusType.PENDING;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * A null server id returns null without a database query. Otherwise it returns the client id
     * of the stored workorder with that server id, or null when none exists.
     */
    public Long getWOClientId(Long serverId) {
        if (serverId != null) {
            Workorder workorder = workorderDao.getWorkorderByServerId(serverId, false);
            if (workorder != null) {
                return workorder.getClientId();
            }
        }
        return null;
    }

    public Long getWOServerId(Long clientId) {
        // The client id goes to the DAO without a null check, and a missing workorder or server id
        // comes back as null.
        Workorder workorder = workorderDao.getWorkorder(clientId, false);
        if (workorder != null) {
            return workorder.getServerId();
        }
        return null;
    }

    /**
     * Used only when an incoming status change names a workorder unknown on this device. The fixed
     * prefix explains the cause in the remote log.
     */
    private void reportError(String str) {
        String PREFIX = "Can't complete dto conversion: no clientId found for workorder. ";
        // The message goes out as a client variable under the LOG key through the shared
        // Communicator instance.
        Communicator.getInstance().sendClientVariable(ClientVariablesKey.LOG.name(), PREFIX + str, true, true);
    }

    /**
     * The request's workorder id is local and is translated to the server id, which becomes null
     * when the workorder is unknown or has none. Statuses are mapped one by one, so the request
     * must carry a non-null status list.
     */
    public WorkorderRequestDto convertToWorkorderRequestDto(WorkorderRequest workorderRequest) {
        WorkorderRequestDto workorderRequestDto = null;
        if (workorderRequest != null) {
            workorderRequestDto = new WorkorderRequestDto();
            workorderRequestDto.setAmount(workorderRequest.getAmount());
            workorderRequestDto.setStart(workorderRequest.getStart());
            workorderRequestDto.setStop(workorderRequest.getStop());
            workorderRequestDto.setWorkorderId(getWOServerId(workorderRequest.getWorkorderId()));
            List<WorkorderStatusTypeData> statusTypeDataList = new ArrayList<>();
            List<WorkorderStatusType> statusList = workorderRequest.getStatuses();
            for (WorkorderStatusType workorderStatusType : statusList) {
                statusTypeDataList.add(convertWorkorderStatus(workorderStatusType));
            }
            workorderRequestDto.setStatuses(statusTypeDataList);
        }
        return workorderRequestDto;
    }

    /**
     * Converts each workorder in the response on its own, so every one triggers its own client id
     * and person id lookups.
     */
    public WorkorderResponse convertToWorkorderResponse(WorkorderResponseDto responseDto) {
        WorkorderResponse workorderResponse = null;
        if (responseDto != null) {
            workorderResponse = new WorkorderResponse();
            List<WorkorderDto> workorderDtos = responseDto.getWorkorders();
            if (workorderDtos != null) {
                List<Workorder> workorders = new ArrayList<>();
                for (WorkorderDto workorderDto : workorderDtos) {
                    Workorder workorder = convertToWorkorder(workorderDto);
                    // convertToWorkorder returns null only for a null DTO, so this skips null list
                    // entries and leaves the order of the others unchanged.
                    if (workorder != null) {
                        workorders.add(workorder);
                    }
                }
                // A null workorder list in the DTO leaves the response's list unset, not empty.
                workorderResponse.setWorkorders(workorders);
            }
        }
        return workorderResponse;
    }


}
